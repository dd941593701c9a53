/*
 * Reacts to a collection load started from the create-collection flow, and reaches the activity
 * through the listener that owns it.
 */
package com.seldedex.android.activity;

import com.seldedex.android.model.MCollection;

import java.util.List;

import com.seldedex.android.manager.CollectionCallback;

class LoadStateListener implements CollectionCallback {
	final SelectCollectionCreateListener host;

	LoadStateListener(final SelectCollectionCreateListener host) {
		this.host = host;
	}

	@Override
	public void onError(final String message) {
		// The progress dialog is closed before the error is shown, so the message is not hidden
		// behind it.
		host.activity.dismissProgress();
		host.activity.showMessage(message);
	}

	@Override
	public void onResult(final List<MCollection> list,
			final MCollection defaultCollection, final MCollection shared) {
		// The progress dialog is dismissed only once a default collection is present; the list and
		// the shared collection are not used.
		if (defaultCollection != null) {
			host.activity.dismissProgress();
		}
	}
}
