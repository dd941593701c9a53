package com.seldedex.android.model.feed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.zenrobex.android.common.model.BaseObject;
import com.seldedex.R;
import com.seldedex.android.adapter.feed.FeedAdapterContext;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MComment;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.ui.listeners.CollectionOpenCallback;
import com.seldedex.android.ui.listeners.ResultCallback;
import com.seldedex.android.ui.listeners.UserOpenCallback;
import com.seldedex.android.ui.widget.ColoredClickSpan;
import com.seldedex.android.webservice.MidasGetUserFeedsResponseParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Represents a single row item on the activity feed.
 * 
 */
public class FeedItem  extends BaseObject
{
    /**
     * Feed items are written with the type ordinal first, so reading must go through
     * FeedItemCreator, which uses that ordinal to create the right subclass.
     */
    public static transient final Parcelable.Creator<FeedItem> CREATOR = new FeedItemCreator();

    private FeedType type = FeedType.Default;
    private MidasUser actor;
    protected transient CharSequence text;
    private MidasUser followedUser; // If applicable
    private MCollection collection;    // This may or may not be applicable
    private MComment comment;
    private String label;
    
    private int productCount;
    private List<Product> products = new ArrayList<Product>();
    private Date createdTime;
    
    /**
     * Creates a set of feed items
     * 
     * @param items the source items
     * @return the list of corresponding FeedItems
     */
    public static List<FeedItem> createFeedItems(MidasGetUserFeedsResponseParameters.Data.Feed[] items)
    {
        // Null input returns null, not an empty list. The caller has to handle both.
        List<FeedItem> result = null;
        
        if (items != null)
        {
            result = new ArrayList<FeedItem>(items.length);
            
            for (MidasGetUserFeedsResponseParameters.Data.Feed curFeed : items)
            {
                FeedItem item;
                try
                {
                    FeedType type = FeedType.fromCode(curFeed.getFeedType());
                    item = (FeedItem) type.getItemClass().newInstance();
                    item.populate(curFeed);
                } catch (Throwable t)
                {
                    // Fall back to a plain feed item if the item cannot be created
                    item = new FeedItem();
                }
                result.add(item);
            }
        }
        
        return result;
    }

    /**
     * Returns a textual description of this item (ie Bob posted a pair of shoes)
     * 
     * @param adapterContext holds references to items needed to bind this item's view
     * @param position the 0-based position of this item in the list
     * @return the description of this view row
     */
    protected CharSequence buildDescription(FeedAdapterContext adapterContext, int position)
    {
        // Builds the text for save, post and collection-update rows. A null actor yields "..." so
        // that a fallback item still renders.
        CharSequence result;
        
        if (getActor() == null)
        {
            result = "...";
        }
        else
        {
            Resources r = adapterContext.getContext().getResources();
            
            int productCount = getProductCount();
            String actor = getActor().getAtName();
            
            // TODO: PERFORMANCE: cache results of "get string" and "save span"
            if (getCollection() != null)
            {
                // productCount is used as the plural quantity. Show types read "shows" and every
                // other type reads "products".
                String productPhrase = r.getString((type == FeedType.PostAShow || type == FeedType.SaveAShow) 
                		? R.string.feed_shows_phrase : R.string.feed_products_phrase, productCount);
                String collection = getCollection().getName();

                String s;

                SpannableString ssb;
                // The collection-update text is assumed to be actor, " 的 ", collection, then the
                // phrase. The collection link starts at actor length + 3.
                if (type == FeedType.CollectionUpdates)
                {
                    s = r.getString(R.string.feed_collection_update_text, actor, collection, productPhrase);
                    ssb = new SpannableString(s);
                    
                    int startPos = 0;
                    int endPos = actor.length();
                    
                    ColoredClickSpan span = new ColoredClickSpan(0, actor, 
                        new UserOpenCallback(adapterContext.getContext(), getActor(), adapterContext.getActionHandler()),
                        r.getColor(R.color.default_link_color));
                    ssb.setSpan(span, startPos, endPos, 0);
                    
                    startPos += endPos;
                    endPos = collection.length();
                    startPos += " 的 ".length();
                    span = createCollectionSpan(adapterContext.getContext(), adapterContext.getActionHandler());
                    ssb.setSpan(span, startPos, startPos + endPos, 0);
                    
                    
                } else
                {
                    // Save is the default template. Post-product and post-show pick their own, and
                    // all three take arguments in the order actor, phrase, collection.
                    int value = R.string.feed_save_product_to_collection_text;
                    if (type == FeedType.PostAProduct)
                    {
                        value = R.string.feed_post_product_to_collection_text;
                        
                    } else if (type == FeedType.PostAShow)
                    {
                    	value = R.string.feed_post_show_to_collection_text;
                    }
                    s = r.getString(value, actor, productPhrase, collection);
                    ssb = new SpannableString(s);
                    
                    int startPos = 0;
                    int endPos = actor.length();
                    
                    ColoredClickSpan span = new ColoredClickSpan(0, actor, 
                        new UserOpenCallback(adapterContext.getContext(), getActor(), adapterContext.getActionHandler()),
                        r.getColor(R.color.default_link_color));
                    ssb.setSpan(span, startPos, endPos, 0);
                    
                    // Assumes the actor, then " 收藏了，并放到了 " (10 chars), then the product phrase,
                    // then the collection. Example: actor 4 and phrase 3 put the collection link
                    // at 4 + 10 + 3 = 17.
                    startPos += endPos + " 收藏了，并放到了 ".length() + productPhrase.length();
                    endPos = collection.length();
                    
                    span = createCollectionSpan(adapterContext.getContext(), adapterContext.getActionHandler());
                    ssb.setSpan(span, startPos, startPos + endPos, 0);
                }
                result = ssb;
                
            } else
            {
                // TODO: PERFORMANCE: cache the actor display name
                String product = (productCount == 1 ? (getProducts().get(0).getTitle())
                		: r.getString(R.string.feed_products_phrase, productCount));
                String s = r.getString(R.string.feed_post_product_text, actor, product);
                
                SpannableString ssb = new SpannableString(s);
                
                int startPos = 0;
                int endPos = actor.length();
                
                ColoredClickSpan span = new ColoredClickSpan(0, actor, 
                    new UserOpenCallback(adapterContext.getContext(), getActor(), adapterContext.getActionHandler()),
                    r.getColor(R.color.default_link_color));
                ssb.setSpan(span, startPos, endPos, 0);
                
                result = ssb;
            }
        } 
        return result;
    }

    public void setProductCount(int productCount)
    {
        this.productCount = productCount;
    }
    
    public void onItemClick(FeedAdapterContext adapterContext, View v)
    {
        // Click target, in priority: the single product, then the collection for collection rows,
        // then the followed user for follow rows, then the actor. With none of these the view is
        // left unbound.
        Product product = getSingleProduct();
        if (product != null)
        {
            adapterContext.getProductClickHandler().bindProduct(v, product);        
        } else
        {
            if ((type == FeedType.CollectionUpdates || type == FeedType.FollowCollection)
                && getCollection() != null)
            {
                adapterContext.getCollectionClickHandler().bindCollection(v, getCollection());
            } 
            else if (type == FeedType.FollowUser && getFollowedUser() != null)
            {
                // This is a follow user action, so open the followed user
                adapterContext.getUserClickHandler().bindUser(v, getFollowedUser());        
            } else
            {
                if (getActor() != null)
                {
                    adapterContext.getUserClickHandler().bindUser(v, getActor());
                }
            }
        }
    }
    
    /**
     * Configures the ImageView for this feed item
     */
   public void bindActor(FeedAdapterContext adapterContext, ImageView imageView)
   {
       bindAvatar(adapterContext, imageView, getActor());
   }
    
    /**
     * A null user clears the image and removes the click handler, so the view keeps no earlier
     * user's avatar or link.
     */
    public void bindAvatar(FeedAdapterContext adapterContext, ImageView imageView, MidasUser user)
    {
        if (user != null)
        {
            // Shows the default avatar before the loader call, so the view has a placeholder until
            // the loader sets the user's image.
            ImageLoaderHelper.showDefaultAvatar(imageView);
            adapterContext.getImageLoader().displayMImages(user.getImages(), 
                        imageView, ImageSizeType.AVATAR);
            adapterContext.getUserClickHandler().bindUser(imageView, user);
        } else
        {
           ImageLoaderHelper.clearImage(imageView);
           adapterContext.getUserClickHandler().clearBinding(imageView);
        }
    }
    
    /**
     * @param type the type to set
     */
    public void setType(FeedType type)
    {
        this.type = type;
    }

    /**
     * Builds the whole item from one server record. The type is set first because the collection
     * owner and the product source below depend on it.
     */
    public void populate(MidasGetUserFeedsResponseParameters.Data.Feed feed)
    {
        setType(FeedType.fromCode(feed.getFeedType()));
        setId(feed.getId());
        
        setCreatedTime(feed.getCreatedTime());
        
        this.actor = new MidasUser(feed.getUserId(), feed.getShardId(),
                feed.getUserDisplayName(), feed.getUserImageUrl(), feed.getUserVip());
        
        // A followed-user id of 0 means there is no followed user, so the field stays null.
        this.followedUser = (feed.getFollowedUserId() == 0 ? null : new MidasUser(
            feed.getFollowedUserId(),
            feed.getFollowedUserShardId(), feed.getFollowedUserDisplayName(),
            feed.getFollowedUserImageUrl(), feed.getFollowedUserVip()));
        
        // A collection id of 0 means no collection. For follow-collection rows the owner is the
        // followed user; for all other rows it is the actor.
        this.collection = (feed.getCollectionId() == 0 ? null : new MCollection(String.valueOf(feed.getCollectionId()), 
                feed.getCollectionShardId(), feed.getCollectionName(), null, 
                (type == FeedType.FollowCollection ? followedUser : actor),
                false, false));
         
        // Types shown as Products rows take their images from the parallel image arrays. Every
        // other type gets one product built from the record itself.
        this.products = (this.getType().getRowType() == FeedRowType.Products ?
        		// Show the main row's image as product
                Product.fromParallelArrays(new String[0], new String[0], new int[0], feed.getItemOriginalImageArray(),
            	feed.getItemMediumImageArray(), feed.getItemSmallImageUrlArray(), new String[0], null, null)
                :   // Fake a single product for this row
                     Arrays.asList(new Product[]{new Product().updateFromFeed(feed)}));
        
        // A comment exists only when the record carries comment content. Its author is the actor,
        // and it uses the record's created time.
        this.comment = (feed.getCommentContent() != null ? 
            new MComment(feed.getCommentContent(), null, feed.getCreatedTime(), actor) : null);
         
        // productCount always mirrors the products list size, with 0 for a null list.
        setProductCount(products == null ? 0 : products.size());
    }
    
    /**
     * Set the created time to the given date.
     * 
     * @param createdTime the createdTime to set
     */
    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Creates a clickable link for a collection
     * 
     * @param context the context to use
     * @return the ColoredClickSpan for the link to some collection 
     */
    protected ColoredClickSpan createCollectionSpan(Context context, ResultCallback handler)
    {
        return new ColoredClickSpan(0, getCollection().getName(), 
                new CollectionOpenCallback(context, getCollection(), handler),
                context.getResources().getColor(R.color.default_link_color));
    }
    
    /**
     * Returns the description for this feed item.
     * 
     * @param adapterContext holds references to items needed to bind this item's view
     * @param position the 0-based position
     * @return the description that should bind to this item
     */
    public final CharSequence getText(FeedAdapterContext adapterContext, int position)
    {
        // The text is built once per instance and then reused. Later calls return the same text
        // whatever context or position they pass. It is transient, so it is rebuilt after
        // unparceling.
        if (this.text == null)
        {
            this.text = buildDescription(adapterContext, position);
        }
        
        return this.text;
    }
   
    @Override
    public void readFromParcel(Parcel in)
    {
        // Fields must be read in exactly the order writeToParcel writes them after the type
        // ordinal. The type itself is read by FeedItemCreator, not here.
        super.readFromParcel(in);
        
        this.label = in.readString();
        this.productCount = in.readInt();
        in.readTypedList(this.products, Product.CREATOR);
        this.createdTime = readDate(in);
        
        this.actor = in.readParcelable(MidasUser.class.getClassLoader());
        this.followedUser = in.readParcelable(MidasUser.class.getClassLoader());
        this.collection = in.readParcelable(MCollection.class.getClassLoader());
        this.comment = in.readParcelable(MComment.class.getClassLoader());
    }
    
    /**
     * Returns true if this item has product data associated with it. Some types (like comments) don't, and so when
     * rendering them, we know if they'll have products or not.
     * 
     * @return true if the products area should be used for this row, or false otherwise
     */
    public boolean hasProducts()
    {
        return !getProducts().isEmpty();
    }
    
    /**
     * @return the type of this item
     */
    public FeedType getType()
    {
        return this.type;
    }

    /**
     * @return the actor
     */
    public MidasUser getActor()
    {
        return actor;
    }

    /**
     * @return the followedUser
     */
    public MidasUser getFollowedUser()
    {
        return followedUser;
    }

    /**
     * @return the collection
     */
    protected MCollection getCollection()
    {
        return collection;
    }

    /**
     * @return the comment
     */
    protected MComment getComment()
    {
        return comment;
    }

    /**
     * @return the productCount
     */
    public int getProductCount()
    {
        return productCount;
    }

    /**
     * @return the createdTime
     */
    public Date getCreatedTime() {
        return createdTime;
    }
    
    /**
     * Return the list of products.
     * 
     * @return the products property value.
     */
    public List<Product> getProducts() {
        return products;
    }

    /**
     * @return the product at position 0 (returns null if there are no products or multiple products)
     */
    public Product getSingleProduct()
    {
        // Returns a product only for single-product types and only when exactly one product
        // exists. Collection and follow rows therefore never click through to a product, even with
        // one image.
        return ((this.type == FeedType.Comment || this.type == FeedType.PostAProduct || this.type == FeedType.SaveAProduct 
            || this.type == FeedType.PostAShow || this.type == FeedType.SaveAShow) 
            && products != null && products.size() == 1) ? products.get(0) : null;
    }

    /**
     * Writes the parts of this object out to the given parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The type ordinal must come before the superclass data, because FeedItemCreator reads it
        // first to choose the subclass. Reordering FeedType constants changes what a written
        // ordinal means.
        dest.writeInt(this.type.ordinal());
        super.writeToParcel(dest, flags);
        
        dest.writeString(this.label);
        dest.writeInt(this.productCount);
        dest.writeTypedList(products);
        writeDate(dest, createdTime);
        
        dest.writeParcelable(this.actor, flags);
        dest.writeParcelable(this.followedUser, flags);
        dest.writeParcelable(this.collection, flags);
        dest.writeParcelable(this.comment, flags);
    }
}
