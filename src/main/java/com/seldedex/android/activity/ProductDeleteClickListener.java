/*
 * Confirms a product deletion from a dialog. It shows a progress indicator, builds a
 * DeleteFavoriteRequest from the current user's profile URL, timestamp and id plus the product's
 * provider id and id text, and runs it with a ProductDeleteCallback attached.
 */
package com.seldedex.android.activity;

import android.content.DialogInterface;

import com.seldedex.R;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.DeleteFavoriteRequest;

class ProductDeleteClickListener implements DialogInterface.OnClickListener {
	final DeleteProductListener menu;
	final Product product;

	ProductDeleteClickListener(DeleteProductListener menu, Product product) {
		this.menu = menu;
		this.product = product;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		menu.activity.showProgress(R.string.product_delete_progress, true);
		// Assumes a logged-in user; a null user throws on getProfileUrl.
		MidasUser user = menu.activity.getMainUserManager().getCurrentUser();
		DeleteFavoriteRequest req = new DeleteFavoriteRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(),
				product.getProviderId(), product.getIdText());

		// The callback is attached before execute so it is in place when the result arrives.
		req.addListener(new ProductDeleteCallback(this));
		menu.activity.getRequestManager().execute(req);
	}
}
