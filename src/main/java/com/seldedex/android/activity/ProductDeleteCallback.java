/*
 * Handles the reply to a favorite-deletion request started by ProductDeleteClickListener, reaching
 * the screen through that listener's menu and activity. It first dismisses the progress indicator,
 * then on success removes the product and posts a ProductDeletedEvent; a service error or a
 * network failure shows a message instead.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.activity.BaseActivity;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.event.ProductDeletedEvent;
import com.seldedex.android.request.DeleteFavoriteRequest;
import com.seldedex.android.request.DeleteFavoriteResponse;
import com.seldedex.android.webservice.MidasErrorCode;

class ProductDeleteCallback implements TaskListener<DeleteFavoriteRequest, DeleteFavoriteResponse> {
	final ProductDeleteClickListener owner;

	ProductDeleteCallback(ProductDeleteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public <E extends Result<DeleteFavoriteRequest, DeleteFavoriteResponse>> void onResult(E result) {
		// Dismissed before any branch so the progress indicator shown by the click listener closes
		// on every outcome, errors included.
		owner.menu.activity.dismissProgress();

		if (result.getStatus() == Status.SUCCESS) {
			if (result.getData().getResponse().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {

				// The product is removed from this screen's list, then a ProductDeletedEvent
				// carrying the owner, product and collection is posted on the default
				// bus.
				owner.menu.activity.adapter.removeProduct(owner.product);

				BaseActivity.getDefaultEventBus().post(
						new ProductDeletedEvent(owner.menu.activity.profileUser, owner.product, owner.menu.activity.collection));

			} else {
				owner.menu.activity.showMessage(result.getData().getResponse().getErrorMessage());
			}
		} else {
			owner.menu.activity.showMessage(owner.menu.activity.getString(R.string.error_unknown_network));
		}
	}

	@Override
	public <E extends TaskEvent<DeleteFavoriteRequest, DeleteFavoriteResponse>> void onEvent(E event) {
	}
}
