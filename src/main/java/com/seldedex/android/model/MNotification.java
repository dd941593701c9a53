/*
 * Models an alert shown to a user and builds it from a web-service notification record. The
 * constructor maps the type code to NotificationType, copies the sender, then chooses a target: a
 * Product for the save and re-save types and for mentions, an MCollection for FollowMyCollection,
 * and none otherwise. The target is parceled even though the field is transient, and the type
 * travels as its enum ordinal.
 */
package com.seldedex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.exception.WrappedException;
import com.zenrobex.android.common.model.BaseObject;
import com.seldedex.android.webservice.MidasGetAlertsResponseParameters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MNotification extends BaseObject {
	public static final Parcelable.Creator<MNotification> CREATOR;
	private Date createdTime;
	private NotificationType type;
	private MidasUser fromUser;
	private String commentContent;
	private transient BaseObject target;
	private boolean seen;

	static {
		CREATOR = new NotificationCreator();
	}

	public MNotification() {
	}

	public MNotification(final MidasGetAlertsResponseParameters.Data.Notification data, final MidasUser queryUser) {
		this.setIdText(data.getId());
		this.setTimestamp(data.getShardId());
		this.setType(NotificationType.fromCode(data.getType()));
		this.setCreatedTime(data.getCreatedTime());
		this.setFromUser(new MidasUser(data.getFromUserId(), data.getFromUserShardId(), data.getFromUserName(),
				data.getFromUserImageUrl(), data.getFromUserVip()));
		// Only MentionMe notifications keep the comment text.
		if (this.type == NotificationType.MentionMe) {
			this.setCommentContent(data.getCommentContent());
		} else if (this.type == NotificationType.FollowMe) {  }
		// SaveMine and SaveMineShow mark the item as saved by the querying user, while the two
		// re-save types build the product without a saver. For example, SaveMine gives saveMine
		// true and ReSaveMineShow gives false.
		final boolean saveType = this.type == NotificationType.SaveMine || this.type == NotificationType.ReSaveMine || this.type == NotificationType.SaveMineShow || this.type == NotificationType.ReSaveMineShow;
		if(saveType) {
			this.setTarget(this.buildProduct(data, this.fromUser, queryUser, this.type == NotificationType.SaveMine || this.type == NotificationType.SaveMineShow));
		}
		else {
			// Types other than the save types, MentionMe and FollowMyCollection return here and
			// leave target null.
			if(this.type != NotificationType.MentionMe) {
				if(this.type != NotificationType.FollowMyCollection) {
					return;
				}

				this.setTarget(this.buildCollection(data, queryUser));
			}
			else {
				// For a mention, the product owner is the sender when the query user id is 0;
				// otherwise it is a user made from the query ids with no name. The saveMine test
				// is false in this branch because the type is MentionMe.
				this.setTarget(this.buildProduct(data, data.getQueryUserId() == 0 ? this.fromUser : new MidasUser(data.getQueryUserId(), data.getQueryUserShardId(), null), queryUser, this.type == NotificationType.SaveMine));
			}
		}
	}
	

	/**
	 * Returns null when StringUtils.isNotEmpty does not accept the collection id.
	 */
	private MCollection buildCollection(MidasGetAlertsResponseParameters.Data.Notification notification, MidasUser owner) {
		if(org.apache.commons.lang3.StringUtils.isNotEmpty(notification.getCollectionId())) {
			return new MCollection(notification.getCollectionId(), notification.getCollectionShardId(), notification.getCollectionName(), null, owner, false, false);
		}

		return null;
	}

	/**
	 * Builds a product whose collection and owner are the given user and whose only image is the
	 * item image under the s key. Its save carries the creation time and records queryUser as
	 * saver only when saveMine is true.
	 */
	private Product buildProduct(MidasGetAlertsResponseParameters.Data.Notification data, MidasUser who, MidasUser queryUser, boolean saveMine) {
		MImages images;
		final MCollection collection;
		collection = new MCollection(data.getCollectionId(), data.getCollectionShardId(), data.getCollectionName(), null, who, false, false);
		images = new MImages(null, null, data.getItemImageUrl());
		MSave save = new MSave(saveMine ? queryUser : null, data.getCreatedTime(), null, collection, null);
		return new Product(data.getItemId(), data.getItemProviderId(), data.getItemName(), 0, 0,
				0L, null, data.getItemName(), null, who, images, save);
	}

	/**
	 * Makes one notification per record, in input order. A null array gives null.
	 */
	public static List<MNotification> fromNotificationArray(final MidasGetAlertsResponseParameters.Data.Notification[] dataArray, final MidasUser queryUser) {
		List<MNotification> result;
		if (dataArray == null) {
			result = null;
		} else {
			result = new ArrayList<MNotification>(dataArray.length);
			MidasGetAlertsResponseParameters.Data.Notification[] items = dataArray;
			int i = 0;
			int length = items.length;
			while (i != length) {
				result.add(new MNotification(items[i], queryUser));
				++i;
			}
		}
		return result;
	}

	public void setTarget(BaseObject target) {
		this.target = target;
	}


	public void setFromUser(MidasUser fromUser) {
		this.fromUser = fromUser;
	}

	public void setType(final NotificationType type) {
		this.type = type;
	}

	public void setCreatedTime(final Date createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * Reads in the order writeToParcel writes. The type is looked up by ordinal, so the enum order
	 * must be the same when writing and reading. An out-of-range ordinal is wrapped in a
	 * WrappedException.
	 */
	@Override
	public void readFromParcel(final Parcel source) {
		super.readFromParcel(source);
		try {
			this.seen = this.readBoolean(source);
			this.createdTime = this.readDate(source);
			this.type = NotificationType.values()[source.readInt()];
			this.commentContent = source.readString();
			this.fromUser = (MidasUser) source.readParcelable(MidasUser.class.getClassLoader());
			this.target = (BaseObject) source.readParcelable(BaseObject.class.getClassLoader());
		} catch (WrappedException wrapped) {
			throw wrapped;
		} catch (Throwable cause) {
			throw new WrappedException("Cannot read " + super.getClass().getSimpleName(), cause);
		}
	}

	public void setCommentContent(final String commentContent) {
		this.commentContent = commentContent;
	}

	public Date getCreatedTime() {
		return this.createdTime;
	}

	public String getCommentContent() {
		return this.commentContent;
	}

	public BaseObject getTarget() {
		return this.target;
	}

	public NotificationType getType() {
		return this.type;
	}

	public MidasUser getFromUser() {
		return this.fromUser;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		this.writeBoolean(dest, this.seen);
		this.writeDate(dest, this.createdTime);
		dest.writeInt(this.type.ordinal());
		dest.writeString(this.commentContent);
		dest.writeParcelable(this.fromUser, 0);
		dest.writeParcelable(this.target, flags);
	}
}
