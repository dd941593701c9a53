/*
 * Handles the reply to a favorite lookup for the page being browsed. If the item is not saved yet,
 * it opens the save screen with the page's share data; if it is saved, it opens that product.
 * Errors become messages.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.FavoriteByIdLoader;
import com.seldedex.android.request.FavoriteByIdResponse;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetFavoriteByIdResponseParameters;

class FavoriteLoadCallback implements TaskListener<FavoriteByIdLoader, FavoriteByIdResponse> {
	final BrowseProductActivity activity;

	FavoriteLoadCallback(final BrowseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public <E extends TaskEvent<FavoriteByIdLoader, FavoriteByIdResponse>> void onEvent(E event) {
		/* EMPTY */
	}

	@Override
	public <E extends Result<FavoriteByIdLoader, FavoriteByIdResponse>> void onResult(E result) {
		if (result.getStatus() == Status.SUCCESS) {
			MidasGetFavoriteByIdResponseParameters response = result.getData().getResponse();
			if ((response != null) && (response.getErrorCode() == MidasErrorCode.SUCCESS.getValue())) {
				// A successful reply with no data or no item id means nothing is saved yet, so the
				// share data goes to the save screen.
				if ((response.getData() == null) || (response.getData().getItemId() == null)) {
					SaveProductActivity.start(activity, 0, activity.shareData);
				} else {
					Product product = new Product();
					product.updateFromFavorite(response.getData());
					ProductActivity.start(activity, product);
				}
			} else {
				// A server error shows the server's own message; a missing response shows a fixed
				// fallback text.
				activity.showMessage(((response == null) ? "未提示的错误" : response.getErrorMessage()));
			}
		} else {
			activity.showMessage(activity.getString(R.string.error_unknown_network));
		}
		// Runs on every path, so the loading indicator always ends after a reply.
		activity.showLoading(false);
	}
}
