/*
 * On a user show, only the owner's click opens the product chooser with request code 102, and
 * other users' clicks do nothing. Any other product opens its photo.
 */
package com.seldedex.android.activity;

import android.view.View;

class ProductPhotoClickListener implements View.OnClickListener
{
	final ProductActivity	activity;

	ProductPhotoClickListener(ProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.product.isUserShow()) {
			if (activity.getMainUserManager().isCurrentUser(activity.product.getUser())) {
				ChooseProductActivity.start(activity, 102);
			}
		} else {
			activity.onClickShowPhoto(view);
		}
	}
}
