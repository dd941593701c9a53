/*
 * Rebuilds saved paged adapter state from a Parcel: both Parcelable.Creator methods delegate to
 * typed helpers, and the object's own readFromParcel fills a freshly created empty state.
 */
package com.seldedex.android.adapter.base;

import android.os.Parcel;
import android.os.Parcelable;

final class PagedEndlessAdapterStateCreator implements Parcelable.Creator {
	public PagedEndlessAdapterSavedState readFromParcel(Parcel source) {
		PagedEndlessAdapterSavedState state = new PagedEndlessAdapterSavedState();
		state.readFromParcel(source);
		return state;
	}

	public PagedEndlessAdapterSavedState[] createArray(int size) {
		return new PagedEndlessAdapterSavedState[size];
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
}
