/*
 * Collection manager callback. Errors are shown as messages, and the adapter's items are replaced
 * only for a plain list result.
 */
package com.seldedex.android.activity;

import com.seldedex.android.manager.CollectionCallback;
import com.seldedex.android.model.MCollection;

import java.util.List;

class SelectCollectionManagerCallback implements CollectionCallback
{

	final SelectCollectionActivity	activity;

	SelectCollectionManagerCallback(SelectCollectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(String error)
	{
		activity.showMessage(error);
	}

	@Override
	public void onResult(List<MCollection> list, MCollection added, MCollection deleted)
	{
		// Results that report an added or deleted collection leave the adapter as it is.
		if (added == null && deleted == null)
		{
			activity.collectionAdapter.setItems(list);
		}
	}

}
