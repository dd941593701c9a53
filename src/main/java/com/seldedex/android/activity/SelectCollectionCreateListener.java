/*
 * Handles a newly entered collection name: it shows a creating-collection progress dialog, then
 * asks the collection manager to create the collection on the activity's event bus, reporting back
 * through a load-state listener.
 */
package com.seldedex.android.activity;

import com.seldedex.R;
import com.seldedex.android.adapter.CollectionListAdapter;
import com.seldedex.android.adapter.ResultListener;

class SelectCollectionCreateListener implements ResultListener
{
	final SelectCollectionActivity	activity;

	SelectCollectionCreateListener(SelectCollectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(String name, CollectionListAdapter notify)
	{
		activity.showProgress(R.string.creating_collection, true);
		activity.getCollectionManager()
				.createCollection(name,
						activity.getEventBus(),
						new LoadStateListener(this));

	}
}
