package com.seldedex.android.event;

import com.seldedex.android.model.ContentCard;

/**
 * A follow or unfollow of a collection.
 */
public class CollectionFollowEvent extends FollowEvent {

	public CollectionFollowEvent(ContentCard followable, boolean followed, boolean finalized, boolean reverting) {
		super(followable, followed, finalized, reverting);
	}
}
