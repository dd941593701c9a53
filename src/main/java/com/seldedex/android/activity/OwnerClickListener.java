/*
 * Opens the profile of the CollectionActivity's profileUser, read at the moment the click happens.
 */
package com.seldedex.android.activity;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {
	final CollectionActivity activity;

	OwnerClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FragmentActivity.startProfile(activity, activity.profileUser);
	}
}
