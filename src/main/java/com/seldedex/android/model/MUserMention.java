/*
 * Marks a span of comment text that mentions a user, as start and end character offsets plus the
 * user. MComment creates these with start on the @ and end exclusive. The parcel holds the two
 * offsets as ints, followed by the user.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.exception.WrappedException;

public class MUserMention implements Parcelable {
	public static final transient Parcelable.Creator<MUserMention> CREATOR;
	private Integer start;
	private Integer end;
	private MidasUser user;

	static {
		CREATOR = new UserMentionCreator();
	}

	public MUserMention() {
	}

	public MUserMention(final int start, final int end, final MidasUser user) {
		this.start = start;
		this.end = end;
		this.user = user;
	}

	/**
	 * Must read in the order writeToParcel writes: start, end, user. Other failures are wrapped
	 * with the class name.
	 */
	final void readFromParcel(final Parcel source) {
		try {
			this.start = source.readInt();
			this.end = source.readInt();
			this.user = (MidasUser) source.readParcelable(MidasUser.class
					.getClassLoader());
		} catch (WrappedException wrapped) {
			throw wrapped;
		} catch (Throwable cause) {
			throw new WrappedException("Cannot read "
					+ super.getClass().getSimpleName(), cause);
		}
	}

	public Integer getEnd() {
		return this.end;
	}

	public Integer getStart() {
		return this.start;
	}

	public MidasUser getUser() {
		return this.user;
	}

	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.start);
		dest.writeInt(this.end);
		dest.writeParcelable(this.user, flags);
	}
}
