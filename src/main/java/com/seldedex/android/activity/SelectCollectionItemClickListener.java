/*
 * Selects the tapped collection in the activity, then flags the adapter to clear and redraws it.
 */
package com.seldedex.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seldedex.android.adapter.CollectionListAdapter;
import com.seldedex.android.model.MCollection;

class SelectCollectionItemClickListener implements AdapterView.OnItemClickListener
{

	final SelectCollectionActivity	activity;

	SelectCollectionItemClickListener(SelectCollectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// An invalid position changes nothing.
		if (position == AdapterView.INVALID_POSITION) { return; }

		CollectionListAdapter adapter = (CollectionListAdapter) parent.getAdapter();

		// With a create row at the top, positions run one ahead of the items: position 3 maps to
		// item 2, and position 0 becomes -1 and is skipped.
		if (adapter.showsCreateRow())
		{
			position--;
		}

		if (position >= 0)
		{
			MCollection collection = (MCollection) adapter.getItem(position);

			// A null item is not selected, but the adapter is still flagged and redrawn.
			if (collection != null)
			{
				activity.selectCollection(collection);
			}

			adapter.markClearPending();
			adapter.notifyDataSetChanged();
		}
	}

}
