/*
 * Parcelable creator for MComment: an empty comment is constructed and readFromParcel fills it
 * from the parcel, while newArray returns a null-filled array of the given size.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentCreator implements Parcelable.Creator<MComment> {
	public MComment readComment(Parcel inParcel) {
		MComment comment = new MComment();
		comment.readFromParcel(inParcel);
		return comment;
	}

	public MComment[] createCommentArray(int size) { return new MComment[size]; }

	@Override
	public MComment createFromParcel(Parcel inParcel) {
		return readComment(inParcel);
	}

	@Override
	public MComment[] newArray(int size) { return createCommentArray(size); }
}
