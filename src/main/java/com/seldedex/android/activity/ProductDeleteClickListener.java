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
		// The progress shown here is dismissed by ProductDeleteCallback on every outcome.
		menu.activity.showProgress(R.string.product_delete_progress, true);
		// Assumes a logged-in user; a null user throws on getSessionKey.
		MidasUser user = menu.activity.getAccountManager().getLoggedInUser();
		DeleteFavoriteRequest req = new DeleteFavoriteRequest(user.getSessionKey(), user.getUserId(), user.getAuthToken(),
				product.getCollectionId(), product.getProductId());

		req.addListener(new ProductDeleteCallback(this));
	}
}
