package com.seldedex.android.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A complex Creator for feed items
 * 
 */
final class FeedItemCreator implements Parcelable.Creator
{
    /**
     * Construct the FeedItem from a Parcel.
     * 
     * @param in Parcel to read objects out of.
     * @return the constructed object
     */
    public FeedItem readFeedItem(Parcel in)
    {
    	// Reads the type ordinal written first by writeToParcel. It uses it to create the matching
    	// subclass and then lets that subclass read the rest.
    	FeedItem result;
    	
    	int ordinal = in.readInt();
    	FeedType type = FeedType.values()[ordinal];
    	try
    	{
    		result = (FeedItem)type.getItemClass().newInstance();
    		// readFromParcel does not read the type, so it has to be set here.
    		result.setType(type);
    		result.readFromParcel(in);
    		
    	} catch (Throwable t)
    	{
    		// TODO: Log a "cannot create feed item"
    		throw new RuntimeException("Cannot create feed item of type " + type, t);
    	}
    	
        return result;
    }
    
    /**
     * Outputs a new array for FeedItems.
     * 
     * @param size Number of elements in the array
     * @return a new array of FeedItems
     */
    public FeedItem[] newFeedItemArray(int size)
    {
    	FeedItem[] result = new FeedItem[size];
        return result;
    }

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel source)
	{
		return readFeedItem(source);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size)
	{
		return newFeedItemArray(size);
	}
}
