/*
 * On click, opens the profile of the product's user. A product without a user ignores the click.
 */
package com.seldedex.android.activity;

import android.view.View;

class ProductLinkClickListener implements View.OnClickListener {
	final ProductActivity	activity;

	ProductLinkClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.product.getUser() != null) {
			FragmentActivity.startProfile(activity, activity.product.getUser());
		}
	}
}
