/*
 * Maps the numeric feed type code from a feed response to a type, and each type to the FeedItem
 * class built for it and the row layout used to show it. FeedItem.createFeedItems and
 * FeedItemCreator create the item class reflectively, so each class needs a public no-argument
 * constructor. Parcels store the constant's ordinal and read it back through values(), so
 * reordering the constants changes what stored parcels decode to.
 */
package com.seldedex.android.model.feed;

import java.util.HashMap;
import java.util.Map;

/**
 * Specifies which handling to use for a given feed type
 * 
 */
public enum FeedType 
{
    /**
     * The show variants reuse the product row types. The three follow and update types share the
     * multi-product row, whose products FeedItem.populate builds from image arrays.
     */
    SaveAProduct("SaveAProductFeedRow", FeedItem.class, FeedRowType.SavedAProduct),
    SaveAShow("SaveAShowFeedRow", FeedItem.class, FeedRowType.SavedAProduct),
    FollowUser("FollowUserFeedRow", FollowUserFeedItem.class, FeedRowType.Products),
    FollowCollection("CollectionFeedRow", CollectionFeedItem.class, FeedRowType.Products),
    Comment("CommentFeedRow", CommentFeedItem.class, FeedRowType.Comment), 
    PostAProduct("PostAProductFeedRow", FeedItem.class, FeedRowType.PostAProduct),
    PostAShow("PostAShowRow", FeedItem.class, FeedRowType.PostAProduct),
    CollectionUpdates("CollectionUpdatesFeedRow", FeedItem.class, FeedRowType.Products),
    Default("", FeedItem.class, FeedRowType.Simple)
    ;
    
    private String rowName;
    private Class itemClass;
    private FeedRowType rowType;
    static Map<String, FeedType> byName = new HashMap<String, FeedType>();
    /**
     * Runs after all constants are constructed, so every type, including Default under the empty
     * name, is keyed by its row name.
     */
    static
    {
        for (FeedType curType : FeedType.values())
        {
            byName.put(curType.getRowName(), curType);
        }
    }
    
    FeedType(String rowName, Class itemClass, FeedRowType rowType)
    {
        this.rowName = rowName;
        this.itemClass = itemClass;
        this.rowType = rowType;
    }
    
    public static FeedType fromCode(int code)
    {
        // Any code not listed, such as 0 or 9, falls back to Default, which uses the plain row.
        FeedType result = Default;
        
        switch (code)
        {
        case 1:
            result = FeedType.SaveAProduct;
            break;
            
        case 2:
            result = FeedType.FollowUser;
            break;
            
        case 3:
            result = FeedType.FollowCollection;
            break;
            
        case 4:
            result = FeedType.Comment;
            break;
            
        case 5:
            result = FeedType.CollectionUpdates;
            break;
            
        case 6:
            result = FeedType.PostAProduct;
            break;
            
        case 7:
            result = FeedType.PostAShow;
            break;
            
        case 8:
            result = FeedType.SaveAShow;
            break;
        }
        
        return result;
    }
    
    /**
     * @return the FeedItem subclass for this row type
     */
    public Class getItemClass()
    {
        return itemClass;
    }
    
    /**
     * @return the row type used to display this feed type
     */
    public FeedRowType getRowType()
    {
        return rowType;
    }

    /**
     * @return the rowName
     */
    public String getRowName()
    {
        return rowName;
    }
}
