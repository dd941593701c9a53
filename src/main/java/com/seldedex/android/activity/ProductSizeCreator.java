/*
 * Parcelable creator for product sizes. It builds an empty size and lets that size read its own
 * fields from the parcel, and it allocates typed arrays of the requested length.
 */
package com.seldedex.android.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductSizeCreator implements Parcelable.Creator<ProductActivity.Size>
{
	@Override
	public ProductActivity.Size createFromParcel(Parcel source)
	{
		return parseSize(source);
	}

	@Override
	public ProductActivity.Size[] newArray(int size)
	{
		return newSizeArray(size);
	}

	public ProductActivity.Size parseSize(Parcel source)
	{
		ProductActivity.Size size = new ProductActivity.Size();

		size.readFromParcel(source);

		return size;
	}
	
	public ProductActivity.Size[] newSizeArray(int size)
	{
		return new ProductActivity.Size[size];
	}
}
