/*
 * Parcelable creator for MImages; unlike the other creators here, it fills the empty instance
 * through the static MImages.read helper and not through an instance method.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ImagesCreator implements Parcelable.Creator<MImages> {
	public MImages readImages(Parcel inParcel) {
		MImages images = new MImages();
		MImages.read(images, inParcel);
		return images;
	}

	public MImages[] createImagesArray(int size) { return new MImages[size]; }

	@Override
	public MImages createFromParcel(Parcel inParcel) {
		return readImages(inParcel);
	}

	@Override
	public MImages[] newArray(int size) { return createImagesArray(size); }
}
