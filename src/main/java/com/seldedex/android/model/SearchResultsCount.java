/*
 * Holds result counts for four search categories, where -1 means unknown, and formats each as
 * display text. Parcelling writes only the four counts, in product, user, photo, topic order, and
 * readFromParcel reads them back in that order; the hasMore flags are not parcelled. reset sets
 * every count back to -1.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResultsCount implements Parcelable {
	private long				photoCount			= -1;
	private long				productCount		= -1;
	private long				userCount			= -1;
	private long				topicCount			= -1;

	private boolean hasMorePhotos = false;
	private boolean hasMoreProducts = false;
	private boolean hasMoreUsers = false;
	private boolean hasMoreTopics = false;
	public static final transient Parcelable.Creator<SearchResultsCount>	CREATOR	= new SearchResultsCountCreator();

	public SearchResultsCount(long photoCount, long productCount, long userCount, long topicCount) {
		super();
		this.photoCount = photoCount;
		this.productCount = productCount;
		this.userCount = userCount;
		this.topicCount = topicCount;
	}
	
	private String formatCount(long count, boolean hasMore) {
		// An unknown count, or zero when more results exist, shows as "+". Otherwise hasMore
		// appends "+": 12 with more gives "12+", and 12 without gives "12".
		if (count < 0 || (count == 0 && hasMore))
			return "+";
		
		return hasMore ? count + "+" : String.valueOf(count);
	}

	public String getProductCountText() {
		return formatCount(productCount, hasMoreProducts);
	}

	public void setProductCount(long productCount) {
		this.productCount = productCount;
	}

	public void readFromParcel(Parcel in) {
		// Must follow writeToParcel's order exactly, since parcel values carry no names.
		productCount = in.readLong();
		userCount = in.readLong();
		photoCount = in.readLong();
		topicCount = in.readLong();
	}

	public String getUserCountText() {
		return formatCount(userCount, hasMoreUsers);
	}

	public void setUserCount(long userCount) {
		this.userCount = userCount;
	}

	public String getPhotoCountText() {
		return formatCount(photoCount, hasMorePhotos);
	}

	public void setPhotoCount(long photoCount) {
		this.photoCount = photoCount;
	}
	
	public String getTopicCountText() {
		return formatCount(topicCount, hasMoreTopics);
	}

	public void setTopicCount(long topicCount) {
		this.topicCount = topicCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(productCount);
		dest.writeLong(userCount);
		dest.writeLong(photoCount);
		dest.writeLong(topicCount);
	}

	public void reset() {
		photoCount = -1;
		topicCount = -1;
		productCount = -1;
		userCount = -1;
	}
}
