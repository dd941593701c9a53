/*
 * Models a collection of products with an owner, flags and an item count, built from web-service
 * item data or restored from a parcel. The item-data constructor delegates to the field
 * constructor, then adds follow state and product previews whose save points back at this
 * collection. The id field doubles as the ContentCard timestamp, and the followed flag backs both
 * setHighlighted and isSaved. writeToParcel and readFromParcel must keep the same field order
 * after the BaseObject part.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.exception.WrappedException;
import com.zenrobex.android.common.model.BaseObject;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.webservice.MidasCollectionItemData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MCollection extends BaseObject implements ContentCard {
	public static final transient Parcelable.Creator<MCollection> CREATOR;
	private String name;
	private String description;
	private int itemCount;
	private MidasUser owner;
	private Date createdTime;
	private Date updatedTime;
	private long id;
	private boolean userCreated;
	private boolean gift;
	private boolean followed;
	private List<Product> products;

	static {
		CREATOR = new CollectionCreator();
	}

	public MCollection() {
	}

	public MCollection(MidasCollectionItemData itemData) {
		// A collection counts as a gift only when the gift flag is non-zero and it is not
		// user-created. For example, isGift 1 with isUserCreated 1 gives gift false and
		// userCreated true.
		this(String.valueOf(itemData.getId()), itemData.getShardId(),
				itemData.getName(), null, new MidasUser(itemData.getUserId(),
						itemData.getUserShardId(), itemData.getUserName()),
				itemData.getIsGift() != 0 && itemData.getIsUserCreated() == 0,
				itemData.getIsUserCreated() != 0);
		followed = itemData.getIsFollowed() != 0;
		// Runs after the delegated constructor, so owner is already set when the product previews
		// are built, and each preview's save refers to this collection.
		products = Product.fromParallelArrays(new String[0], new String[0],
				new int[0], itemData.getFavoritesMediumImageUrls(),
				itemData.getFavoritesMediumImageUrls(),
				itemData.getFavoritesSmallImageUrls(), new String[0], owner,
				new MSave(null, null, null, MCollection.this, null));
	}

	public MCollection(final String idText, final long id, final String name,
			final String description, final MidasUser owner,
			final boolean gift, boolean userCreated) {
		this.setIdText(idText);
		this.id = id;
		this.name = name;
		this.description = description;
		this.owner = owner;
		this.gift = gift;
		this.userCreated = userCreated;
	}

	/**
	 * Keeps input order. A null array gives null, not an empty list, and an empty array gives an
	 * empty list.
	 */
	public static List<MCollection> fromItemDataArray(
			final MidasCollectionItemData[] itemDataArray) {
		List<MCollection> result;
		if (itemDataArray == null) {
			result = null;
		} else {
			result = new ArrayList<MCollection>(itemDataArray.length);
			MidasCollectionItemData[] items = itemDataArray;
			int index = 0;
			int length = items.length;
			while (index != length) {
				result.add(new MCollection(
						items[index]));
				++index;
			}
		}
		return result;
	}

	public void setItemCount(final int itemCount) {
		this.itemCount = itemCount;
	}

	public void setOwner(final MidasUser owner) {
		this.owner = owner;
	}

	@Override
	public void setHighlighted(boolean highlighted) {
		this.followed = highlighted;
	}

	/**
	 * Compares id text with equals. Returns false when either id text is null or other is null, so
	 * two collections without id text never match.
	 */
	public boolean hasSameId(final MCollection other) {
		String otherIdText;
		if (this.getIdText() != null && other != null
				&& (otherIdText = other.getIdText()) != null
				&& this.getIdText().equals(otherIdText)) {
			return true;
		}
		return false;
	}

	/**
	 * The timestamp lives in the same id field that the constructors fill with a shard id, so
	 * setting one replaces the other.
	 */
	@Override
	public void setTimestamp(long timestamp) {
		this.id = timestamp;

	}

	@Override
	public long getTimestamp() {
		return this.id;
	}

	/**
	 * Reads fields in the order writeToParcel writes them. products is not part of the parcel, so
	 * a restored collection returns null from getProducts. A WrappedException passes through
	 * unchanged, and any other failure is wrapped with the runtime class's simple name.
	 */
	@Override
	public void readFromParcel(final Parcel source) {
		super.readFromParcel(source);
		try {
			this.name = source.readString();
			this.description = source.readString();
			this.itemCount = source.readInt();
			this.createdTime = this.readDate(source);
			this.updatedTime = this.readDate(source);
			this.userCreated = this.readBoolean(source);
			this.followed = this.readBoolean(source);
			this.gift = this.readBoolean(source);
			this.owner = (MidasUser) source.readParcelable(MidasUser.class
					.getClassLoader());
			this.id = source.readLong();
		} catch (WrappedException wrapped) {
			throw wrapped;
		} catch (Throwable cause) {
			throw new WrappedException("Cannot read "
					+ super.getClass().getSimpleName(), cause);
		}
	}

	@Override
	public ImageSizeType getImageSizeType() {
		return null;
	}

	@Override
	public String getTitle() {
		return getName();
	}

	@Override
	public int getTotal() {
		return 0;
	}

	@Override
	public OwnerType getSourceType() {
		return OwnerType.Collection;
	}

	@Override
	public MImages getImages() {
		return null;
	}

	@Override
	public List<Product> getProducts() {
		return this.products;
	}

	@Override
	public boolean isSaved() {
		return this.followed;
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	public int getItemCount() {
		return this.itemCount;
	}

	public String getName() {
		return this.name;
	}

	public MidasUser getOwner() {
		return this.owner;
	}

	public boolean isUserCreated() {
		return this.userCreated;
	}

	public boolean isGift() {
		return this.gift;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.name);
		dest.writeString(this.description);
		dest.writeInt(this.itemCount);
		this.writeDate(dest, this.createdTime);
		this.writeDate(dest, this.updatedTime);
		this.writeBoolean(dest, this.userCreated);
		this.writeBoolean(dest, this.followed);
		this.writeBoolean(dest, this.gift);
		dest.writeParcelable(this.owner, flags);
		dest.writeLong(this.id);
	}

}
