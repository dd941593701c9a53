/*
 * On click, shares the current product, but only once the activity's reloaded flag is set. Earlier
 * clicks do nothing.
 */
package com.seldedex.android.activity;

import android.view.View;

class ProductUpdateClickListener implements View.OnClickListener
{

	final ProductActivity	activity;

	ProductUpdateClickListener(ProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.reloaded) {
			activity.shareProduct(activity.product);
		}
	}
}
