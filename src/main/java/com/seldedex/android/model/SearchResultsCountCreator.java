/*
 * Parcelable creator for SearchResultsCount; newArray allocates a null-filled array of the
 * requested size.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchResultsCountCreator implements Parcelable.Creator<SearchResultsCount> {
    public SearchResultsCount readSearchResultsCount(Parcel inParcel) {
		// The four -1 arguments only satisfy the constructor, and readFromParcel then loads the
		// parcel's data into this instance.
		SearchResultsCount results = new SearchResultsCount(-1L, -1L, -1L, -1L);
		results.readFromParcel(inParcel);
		return results;
	}

	public SearchResultsCount[] createSearchResultsCountArray(int size) { return new SearchResultsCount[size]; }

	@Override
	public SearchResultsCount createFromParcel(Parcel inParcel) {
		return readSearchResultsCount(inParcel);
	}

	@Override
	public SearchResultsCount[] newArray(int size) { return createSearchResultsCountArray(size); }
}
