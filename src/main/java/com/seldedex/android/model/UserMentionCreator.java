/*
 * Parcelable creator for MUserMention: createFromParcel constructs an empty mention and has
 * readFromParcel fill it, and newArray returns an array of the requested size whose slots are
 * null.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserMentionCreator implements Parcelable.Creator<MUserMention> {
	public MUserMention readUserMention(Parcel inParcel) {
		MUserMention mention = new MUserMention();
		mention.readFromParcel(inParcel);
		return mention;
	}

	public MUserMention[] createUserMentionArray(int size) { return new MUserMention[size]; }

	@Override
	public MUserMention createFromParcel(Parcel inParcel) {
		return readUserMention(inParcel);
	}

	@Override
	public MUserMention[] newArray(int size) { return createUserMentionArray(size); }
}
