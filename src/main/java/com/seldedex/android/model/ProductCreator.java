/*
 * Parcelable creator for Product: createFromParcel constructs an empty product and has
 * readFromParcel fill it, and newArray returns a null-filled array of the requested length.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductCreator implements Parcelable.Creator<Product> {
	public Product readProduct(Parcel inParcel) {
		Product product = new Product();
		product.readFromParcel(inParcel);
		return product;
	}

	public Product[] createProductArray(int size) { return new Product[size]; }

	@Override
	public Product createFromParcel(Parcel inParcel) {
		return readProduct(inParcel);
	}

	@Override
	public Product[] newArray(int size) { return createProductArray(size); }
}
