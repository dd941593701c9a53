/*
 * Holds one product or show item as Parcelable data and fills it from three sources: favorite-item
 * web service records, parallel arrays of ids, titles and image URLs, and user feed entries. Both
 * update methods refuse input whose item id differs, ignoring case, from an id already set, so an
 * update never moves an instance to another item. The price is kept as a long count of hundredths
 * and turned back into text with a currency symbol. writeToParcel and readFromParcel share one
 * field order, written after the base class state.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.exception.WrappedException;
import com.zenrobex.android.common.model.BaseObject;
import com.seldedex.android.CurrencySymbols;
import com.seldedex.android.webservice.MidasFavoriteItemData;
import com.seldedex.android.webservice.MidasGetUserFeedsResponseParameters;
import com.seldedex.android.model.feed.FeedType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Product extends BaseObject {

    /**
     * Creator the Parcelable framework uses to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<Product> CREATOR = new ProductCreator();

    private String itemUniqueId;
    // don't miss the declaration when adding a new attribute
    // persistence
    private String subtitle;
    private int providerId;
    private String currency;
    private String description;
    private String url;
    private String shopUrl;
    private int userCount;
    private int quantity;
    /**
     * Price in hundredths of the currency unit; updateFromFavorite stores "19.9" as 1990, and
     * getFormattedPrice divides by 100 again.
     */
    private long price;
    private MidasUser user;
    private MImages images;
    private MSave save;
    private MediaInfo[] mediaItems;
    private boolean collected;
    private int commentCount;
    /**
     * True for a user show rather than a product; updateFromFeed then stores the feed title as the
     * description instead of the title.
     */
    private boolean userShow;

    public Product() {
    }

    public Product(String id, int iProvider, String title, int iUserCount, int iQuantity, long price, String currency,
            String description, String url, MidasUser user, MImages images, MSave save) {
        // Fields that aren't parameters, such as comment count, media items and the collected
        // flag, keep their defaults; subtitle is set to null explicitly.
        super();

        // id
        setIdText(id);

        // Provider
        setProviderId(iProvider);

        setTitle(title);
        setCurrency(currency);

        // count
        setUserCount(iUserCount);
        setQuantity(iQuantity);

        // price
        setPrice(price);

        setDescription(description);
        setUrl(url);
        setImages(images);
        setUser(user);
        setSubtitle(null);

        setSave(save);
    }

    public static List<Product> fromFavoriteItems(MidasFavoriteItemData[] fdata) {
        // A null array gives a null list, not an empty one.
        return fromFavoriteItemsLimit(fdata == null ? 0 : fdata.length, fdata);
    }

    /**
     * Converts at most count leading records, checking the counter before each one: count 2 over 5
     * records yields 2 products, and count 0 yields an empty list. Null fdata gives null whatever
     * the count.
     */
    public static List<Product> fromFavoriteItemsLimit(int count, MidasFavoriteItemData[] fdata) {

        List<Product> list = null;
        if (fdata != null) {
            list = new ArrayList<Product>(fdata.length);
            int i = 0;
            for (MidasFavoriteItemData d : fdata) {
                if (i++ >= count)
                    break;
                Product product = new Product();
                product.updateFromFavorite(d);
                list.add(product);
            }
        }

        return list;

    }

    /**
     * Returns null when both medium and small URL arrays are null; otherwise the small array's
     * length sets the product count, or the medium array's if the small one is null. Indices past
     * a shorter array give null or 0, so small URLs of length 3 with medium URLs of length 2 give
     * a third product with a null medium URL. ssIdUnique, ssTitle, iProvider and purls must be
     * non-null, since only their lengths are checked. Every product shares the same user and save
     * objects.
     */
    public static List<Product> fromParallelArrays(String[] ssIdUnique, String[] ssTitle, int[] iProvider,
            String[] lurls, String[] murls, String[] surls, String[] purls, MidasUser user, MSave save) {

        List<Product> list = null;

        if (murls != null || surls != null) {

            int iSize = 0;
            if (surls != null) {
                iSize = surls.length;
            } else {
                iSize = murls.length;
            }

            list = new ArrayList<Product>(iSize);
            for (int i = 0; i < iSize; ++i) {
                // id
                String id = (i < ssIdUnique.length ? ssIdUnique[i] : null);

                // provider
                int provider = (i < iProvider.length ? iProvider[i] : 0);

                // title
                String title = (i < ssTitle.length ? ssTitle[i] : null);

                // count
                int iCount = 0;
                int iQuantity = 0;
                // Counts, price, currency and description carry no data in this path and stay zero
                // or null.
                long price = 0;// unit is cent
                String currency = null;
                String description = null;

                // image
                MImages images = new MImages((lurls == null || lurls.length <= i ? null : lurls[i]),
                        (murls == null || murls.length <= i ? null : murls[i]),
                        (surls == null || surls.length <= i ? null : surls[i]));

                String url = (i < purls.length ? purls[i] : null);

                Product p = new Product(id, provider, title, iCount, iQuantity, price, currency, description, url, user,
                        images, save);

                list.add(p);
            }
        }

        return list;

    }

    public boolean isUserShow() {
        return userShow;
    }

    /**
     * Returns null and changes nothing when the feed or its item id is null, or when the id
     * differs from one already set; otherwise it overwrites the fields and returns this.
     */
    public Product updateFromFeed(MidasGetUserFeedsResponseParameters.Data.Feed feed) {

        if (feed == null || feed.getItemId() == null || (getIdText() != null && !getIdText().equalsIgnoreCase(feed.getItemId()))) {
            return null;
        }

        setIdText(feed.getItemId());
        setProviderId(feed.getItemProvider());

        FeedType type = FeedType.fromCode(feed.getFeedType());

        // Both posting and saving a show mark the item as a user show.
        setUserShow(type == FeedType.PostAShow || type == FeedType.SaveAShow);
        if (isUserShow())
            setDescription(feed.getItemTitle());
        else
            setTitle(feed.getItemTitle());

        // Only the first element of each image array is used; each array must have at least one
        // element, because index 0 is read unconditionally.
        setImages(new MImages(feed.getItemOriginalImageArray()[0], feed.getItemMediumImageArray()[0], feed
                .getItemSmallImageUrlArray()[0]));

        // user
        MidasUser user1 = new MidasUser(feed.getUserId(), feed.getShardId(),
                feed.getUserDisplayName(), feed.getUserImageUrl(), feed.getUserVip());

        // A followed user id of 0 means there is no followed user.
        MidasUser followedUser = feed.getFollowedUserId() == 0 ? null : new MidasUser(feed.getFollowedUserId(), feed
                .getFollowedUserShardId(), feed.getFollowedUserDisplayName(),
                feed.getFollowedUserImageUrl(), feed.getFollowedUserVip());

        // Comment entries credit the followed user when one exists; every other type credits the
        // acting user.
        setUser(type == FeedType.Comment && followedUser != null ? followedUser : user1);

        // Collection
        MCollection mCollection = feed.getCollectionId() == 0 ? null : new MCollection(
                String.valueOf(feed.getCollectionId()), feed.getCollectionShardId(),
                feed.getCollectionName(), null, type == FeedType.FollowCollection ? followedUser : user1, false, false);

        // save
        MSave msave = new MSave((type == FeedType.PostAProduct || type == FeedType.PostAShow ? user1 : null),
                ((type == FeedType.SaveAProduct || type == FeedType.PostAProduct || type == FeedType.SaveAShow || type == FeedType.PostAShow) ? feed
                        .getCreatedTime()
                        : null),
                null, mCollection, null

        );

        setSave(msave);

        return this;

    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setImages(MImages images) {
        this.images = images;
    }

    public void setSave(MSave save) {
        this.save = save;
    }

    public void setUser(MidasUser user) {
        this.user = user;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setMediaItems(MediaInfo[] mediaItems) {
        this.mediaItems = mediaItems;
    }

    public boolean isSameProductAndUser(Product p) {
        // The given product's id and user must be non-null, because both are dereferenced
        // directly.
        return (p != null && p.getIdText().equalsIgnoreCase(getIdText()) && p.getProviderId() == getProviderId() && p
                .getUser().isSameUser(getUser()));
    }

    public boolean updateFromFavorite(MidasFavoriteItemData fdata) {
        boolean updated = false;
        // Uses the same id guard as updateFromFeed but reports the outcome as a boolean. False
        // leaves the product untouched; true means every mapped field was overwritten.
        if (fdata == null || fdata.getItemId() == null || (getIdText() != null && !getIdText().equalsIgnoreCase(fdata.getItemId()))) {
            return updated;
        }

        setIdText(fdata.getItemId());

        setProviderId(fdata.getItemProviderId());

        setTitle(fdata.getItemTitle());

        String sprice = fdata.getItemPrice(), currency = fdata.getItemCurrency();
        // A currency is kept only with a price. A price without a currency defaults to CNY, and no
        // price gives a null currency, so getFormattedPrice returns an empty string.
        currency = (sprice == null ? null : (currency == null ? "CNY" : currency));
        setCurrency(currency);

        setUserCount(fdata.getUserCount());
        setQuantity(0);
        // Parses the decimal text and shifts it two places into hundredths, so "19.9" gives 1990.
        // Text that isn't a number throws NumberFormatException.
        setPrice(sprice == null ? 0 : BigDecimal.valueOf(Double.parseDouble(sprice)).movePointRight(2).longValue());

        setDescription(fdata.getItemDescription());
        setUrl(fdata.getItemUrl());

        String url = fdata.getItemLargeImageUrl();
        // An empty large image URL falls back to the medium one.
        url = (org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) url) ? fdata.getItemMediumImageUrl() : url);

        setImages(new MImages(url, fdata.getItemMediumImageUrl(), fdata.getItemSmallImageUrl()));

        // user
        MidasUser user = new MidasUser(fdata.getUserId(), fdata.getUserShardId(), fdata.getUserName(),
                fdata.getUserImageUrl(), fdata.getUserVip());

        setUser(user);

        setSubtitle(null);

        // Original and via users are attached only when their ids are non-zero. The collection is
        // always created and is owned by the item's user.
        MSave msave = new MSave(
                (fdata.getOriginalUserId() == 0 ? null : new MidasUser(fdata.getOriginalUserId(), fdata
                        .getOriginalUserShardId(), fdata.getOriginalUserName())), fdata.getCreatedTime(),
                fdata.getOriginalCreatedTime(), new MCollection(fdata.getCollectionId(), fdata.getCollectionShardId(),
                        fdata.getCollectionName(), null, user, false, false),
                (fdata.getViaUserId() == 0 ? null : new MidasUser(fdata.getViaUserId(), fdata.getViaUserShardId(),
                        fdata.getViaUserName())));
        setSave(msave);

        // additional fields
        setCollected(fdata.getIsCollected() == 0 ? false : true);
        setCommentCount(fdata.getCommentCount());
        setMediaItems(fdata.getMediaItems());
        setItemUniqueId(fdata.getItemUniqueId());
        setUserShow(fdata.isUserShow() == 0 ? false : true);

        updated = true;

        return updated;

    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserShow(boolean userShow) {
        this.userShow = userShow;
    }

    public boolean isSameProduct(Product p) {
        // Like isSameProductAndUser but ignores the user; a null argument gives false.
        return (p != null && p.getIdText().equalsIgnoreCase(getIdText()) && p.getProviderId() == getProviderId());
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    /**
     * Reads must follow writeToParcel's sequence exactly. Any failure other than WrappedException
     * is wrapped in one that names the class.
     */
    @Override
    public void readFromParcel(Parcel in) {
        // Order is very important

        super.readFromParcel(in);

        try {
            // Each read must match the type and position of the matching write in writeToParcel. A
            // new field has to be added at the same place in both methods.
            save = in.readParcelable(MSave.class.getClassLoader());

            setTitle(in.readString());
            providerId = in.readInt();

            currency = in.readString();
            description = in.readString();

            url = in.readString();

            userCount = in.readInt();
            quantity = in.readInt();

            price = in.readLong();

            user = in.readParcelable(MidasUser.class.getClassLoader());

            images = in.readParcelable(MImages.class.getClassLoader());

            subtitle = in.readString();

            shopUrl = in.readString();

            collected = (in.readInt() == 0 ? false : true);

            commentCount = in.readInt();

            // Paired with writeTypedArray, so a null array written out comes back as null.
            mediaItems = in.createTypedArray(MediaInfo.CREATOR);

            this.setItemUniqueId(in.readString());

            this.setUserShow(in.readInt() == 0 ? false : true);

        } catch (WrappedException e) {
            // Rethrown unchanged so it isn't wrapped a second time.
            throw e;
        } catch (Throwable ex) {
            throw new WrappedException("Cannot read " + this.getClass().getSimpleName(), ex);
        }
    }

    public boolean sharesCollectionWith(Product product) {

        boolean same = false;
        MCollection collection = getCollection();
        // Gives false when this product has no save or collection. The argument must be non-null,
        // because its collection is read.
        same = collection != null && collection.hasSameId(product.getCollection());
        return same;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setItemUniqueId(String itemUniqueId) {
        this.itemUniqueId = itemUniqueId;
    }

    public String getLargeImageUrl() {
        // Null when no images are set; getMediumImageUrl below follows the same rule.
        return images != null ? images.resolveUrl("l", null) : null;
    }

    public MImages getImages() {
        return images;
    }

    /**
     * Key built from the id, the provider and the user.
     */
    public String getUniqueKey() {
        // Requires a non-null user. For example, id "a1", provider 3, user id 7 and timestamp 100
        // give "a1-3-7-100".
        return String.format("%s-%d-%d-%d", getIdText(), providerId, user.getId(), user.getTimestamp());
    }

    public String getMediumImageUrl() {
        return images != null ? images.resolveUrl("m", "s") : null;
    }

    public long getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public int getUserCount() {
        return userCount;
    }

    public MSave getSave() {
        return save;
    }

    public String getDescription() {
        return description;
    }

    public MidasUser getUser() {
        return user;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isCollected() {
        return collected;
    }

    public MCollection getCollection() {
        return (getSave() == null ? null : getSave().getCollection());
    }

    public String getFormattedPrice() {
        // Divides the stored hundredths by 100 before formatting, so 1990 is formatted as 19.9. A
        // null currency gives an empty string.
        return (getCurrency() == null ? "" : CurrencySymbols.CURRENCY_SYMBOLS.get(getCurrency()) + AndroidUtils.twoDecimalFormat.format(getPrice() / 100.0));
    }

    public boolean isLinkable() {
        // Needs a non-zero provider and a URL that AndroidUtils accepts as a web URL.
        return getProviderId() != 0 && AndroidUtils.isWebUrl(getUrl());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order is very important
        super.writeToParcel(out, flags);

        // Written after the base class state; this order sets the parcel layout that
        // readFromParcel reads back.
        out.writeParcelable(save, flags);

        out.writeString(getTitle());
        out.writeInt(providerId);

        out.writeString(currency);
        out.writeString(description);

        out.writeString(url);

        out.writeInt(userCount);
        out.writeInt(quantity);

        out.writeLong(price);

        out.writeParcelable(user, flags);

        out.writeParcelable(images, flags);

        out.writeString(subtitle);

        out.writeString(shopUrl);

        // Booleans are written as 1 or 0, and the read side treats any non-zero value as true.
        out.writeInt((collected ? 1 : 0));

        out.writeInt(commentCount);

        out.writeTypedArray(mediaItems, flags);

        out.writeString(itemUniqueId);

        out.writeInt((userShow ? 1 : 0));
    }

    public int getCommentCount() {
        return commentCount;
    }

    public MediaInfo[] getMediaItems() {
        return mediaItems;
    }

    public String getItemUniqueId() {
        return itemUniqueId;
    }

}
