/*
 * A follow event whose followable is a user, with typed access to it through getUser.
 */
package com.seldedex.android.event;

import com.seldedex.android.model.ContentCard;
import com.seldedex.android.model.MidasUser;

/**
 * A follow or unfollow of a user.
 */
public class UserFollowEvent extends FollowEvent {

	public UserFollowEvent(ContentCard followable, boolean followed, boolean finalized, boolean reverting) {
		super(followable, followed, finalized, reverting);
	}

	/**
	 * The cast throws ClassCastException if the event was built with a ContentCard that is not a
	 * MidasUser.
	 */
	public MidasUser getUser() {
		return (MidasUser) getFollowable();
	}
}
