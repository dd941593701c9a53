/*
 * Stores image URLs in a map keyed by size label. The three-argument constructor files its URLs
 * under l, m and s. resolveUrl looks up a preferred key with an optional fallback key and
 * remembers the last result. Only the map is parceled; resolvedUrl is not.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.exception.WrappedException;

import java.util.HashMap;

public class MImages implements Parcelable {
	public static final Parcelable.Creator<MImages> CREATOR;
	private HashMap<String, String> urls;
	private String resolvedUrl;

	static {
		CREATOR = new ImagesCreator();
	}

	public MImages() {
		this.urls = new HashMap<String, String>();
	}

	public MImages(final String url1, final String url2, final String url3) {
		this.urls = new HashMap<String, String>();
		this.putUrl("l", url1);
		this.putUrl("m", url2);
		this.putUrl("s", url3);
	}

	/**
	 * Replaces the whole map with the one read from the parcel, so entries put before reading are
	 * dropped.
	 */
	private void readFromParcel(final Parcel source) {
		try {
			this.urls = (HashMap<String, String>) source
					.readHashMap(HashMap.class.getClassLoader());
		} catch (WrappedException wrapped) {
			throw wrapped;
		} catch (Throwable cause) {
			throw new WrappedException("Cannot read "
					+ super.getClass().getSimpleName(), cause);
		}
	}

	// Lets the creator fill an instance through the private reader.
	static void read(final MImages images, final Parcel source) {
		images.readFromParcel(source);
	}

	public String getUrl(final String key) {
		return this.urls.get(key);
	}

	public void putUrl(final String key, final String url) {
		this.urls.put(key, url);
	}

	/**
	 * Falls back to requiredKey only when the preferred entry is missing. The URL is resolved for
	 * the keys of each call.
	 */
	public String resolveUrl(final String preferredKey,
			final String requiredKey) {
		// For example, with only s set, resolveUrl(m, s) returns the s URL, while resolveUrl(m,
		// null) returns null.
		final String result = this.urls.get(preferredKey);
		String resolvedUrl2;
		if (result == null && requiredKey != null) {
			resolvedUrl2 = this.urls.get(requiredKey);
		} else {
			resolvedUrl2 = result;
		}
		this.resolvedUrl = resolvedUrl2;
		return this.resolvedUrl;
	}

	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(this.urls);
	}
}
