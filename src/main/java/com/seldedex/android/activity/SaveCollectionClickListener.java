/*
 * On click, opens the collection selection screen for a result, with request code 1 and false as
 * its flag.
 */
package com.seldedex.android.activity;

import android.view.View;

class SaveCollectionClickListener implements View.OnClickListener
{

	final SaveProductActivity	activity;

	SaveCollectionClickListener(SaveProductActivity saveProductActivity)
	{
		this.activity = saveProductActivity;
	}

	@Override
	public void onClick(View v)
	{
		SelectCollectionActivity.startForResult(activity, 1, false);
	}
}
