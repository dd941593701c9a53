/*
 * Plain data holder for one comment, with ten private fields, each with a getter and setter that
 * store and return values unchanged.
 */
package com.seldedex.android.webservice;

import java.util.Date;

public class MidasCommentItemData {

	/**
	 * Content and the other String fields are null until set; the longs and ints start at 0.
	 */
	private String Content;
	private long CreatedByUserId;
	private String CreatedByUserImageUrl;
	private String CreatedByUserName;
	private long CreatedByUserShardId;
	/**
	 * CreatedByUserVip and Disabled are plain ints with no range check.
	 */
	private int CreatedByUserVip;
	/**
	 * CreatedTime is kept by reference, so edits to a returned Date show up in this object.
	 */
	private Date CreatedTime;
	private int Disabled;
	/**
	 * Id is a String here, unlike the long Id of MidasCollectionItemData; ShardId is still a long.
	 */
	private String Id;
	private long ShardId;

	public MidasCommentItemData() {
	}

	public String getContent() {
		return Content;
	}

	public long getCreatedByUserId() {
		return CreatedByUserId;
	}

	public String getCreatedByUserImageUrl() {
		return CreatedByUserImageUrl;
	}

	public String getCreatedByUserName() {
		return CreatedByUserName;
	}

	public long getCreatedByUserShardId() {
		return CreatedByUserShardId;
	}

	public int getCreatedByUserVip() {
		return CreatedByUserVip;
	}

	public Date getCreatedTime() {
		return CreatedTime;
	}

	public int getDisabled() {
		return Disabled;
	}

	public String getId() {
		return Id;
	}

	public long getShardId() {
		return ShardId;
	}

	public void setContent(String value) {
		Content = value;
	}

	public void setCreatedByUserId(long value) {
		CreatedByUserId = value;
	}

	public void setCreatedByUserImageUrl(String value) {
		CreatedByUserImageUrl = value;
	}

	public void setCreatedByUserName(String value) {
		CreatedByUserName = value;
	}

	public void setCreatedByUserShardId(long value) {
		CreatedByUserShardId = value;
	}

	public void setCreatedByUserVip(int value) {
		CreatedByUserVip = value;
	}

	public void setCreatedTime(Date value) {
		CreatedTime = value;
	}

	public void setDisabled(int v) {
		Disabled = v;
	}

	public void setId(String value) {
		Id = value;
	}

	public void setShardId(long value) {
		ShardId = value;
	}

}
