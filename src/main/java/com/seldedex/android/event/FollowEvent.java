package com.seldedex.android.event;

import com.seldedex.android.model.ContentCard;

/**
 * A follow or unfollow of a user or collection. It is posted when the tap happens (not finalized),
 * again when the server has answered (finalized), and with reverting set when the server refused
 * and the change is undone. Subclasses keep the public (ContentCard, boolean, boolean, boolean)
 * constructor: FollowUtils builds them by reflection.
 */
public class FollowEvent {
	private final ContentCard followable;
	private final boolean followed;
	private final boolean finalized;
	private final boolean reverting;

	public FollowEvent(ContentCard followable, boolean followed, boolean finalized, boolean reverting) {
		this.followable = followable;
		this.followed = followed;
		this.finalized = finalized;
		this.reverting = reverting;
	}

	public ContentCard getFollowable() {
		return followable;
	}

	public boolean isFollowed() {
		return followed;
	}

	public boolean isFinalized() {
		return finalized;
	}

	public boolean isReverting() {
		return reverting;
	}

	public String getIdString() {
		return followable.getIdText();
	}
}
