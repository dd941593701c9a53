/*
 * Opens the collection-followers list for the collection currently held by the CollectionActivity,
 * read at click time rather than when the listener is built.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.android.adapter.discover.ListFactoryType;

class FollowersClickListener implements View.OnClickListener {
	final CollectionActivity activity;

	FollowersClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FragmentActivity.launchList(activity, ListFactoryType.COLLECTION_FOLLOWERS,
				activity.collection);
	}
}
