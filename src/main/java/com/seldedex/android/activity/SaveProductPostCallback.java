/*
 * Listener for the favorite post. It first ends the progress dialog. On a successful reply with a
 * success error code, it builds a product from the returned data, opens its share page and closes
 * the save screen. Any other outcome shows a message and leaves the screen open.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.activity.BaseActivity;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.event.ShowPostedEvent;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.PostFavoriteRequest;
import com.seldedex.android.request.PostFavoriteResponse;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasPostFavoriteResponseParameters;

class SaveProductPostCallback implements TaskListener<PostFavoriteRequest, PostFavoriteResponse>
{
	final SaveProductClickListener	clickListener;

	SaveProductPostCallback(SaveProductClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	/**
	 * Intermediate task events get no handling here; only the final result acts.
	 */
	@Override
	public <E extends TaskEvent<PostFavoriteRequest, PostFavoriteResponse>> void onEvent(
			E event)
	{

	}

	@Override
	public <E extends Result<PostFavoriteRequest, PostFavoriteResponse>> void onResult(
			E response)
	{
		// Progress is dismissed before the status is checked, so it goes away on every outcome.
		clickListener.activity.dismissProgress();

		if (response.getStatus() == Status.SUCCESS)
		{
			MidasPostFavoriteResponseParameters params = response.getData().getParameters();

			if (params != null && params.getErrorCode() == MidasErrorCode.SUCCESS.getValue())
			{
				Product ret = new Product();

				ret.updateFromFavorite(params.getData());

				// The posted event goes out only for new content, not when an existing item was
				// saved.
				if (clickListener.activity.savedItem == null) {
					BaseActivity.getDefaultEventBus()
							.post(new ShowPostedEvent(clickListener.activity.postedTarget));
				}

				ProductActivity.startShare(clickListener.activity, ret);

				clickListener.activity.finish();
			}
			else
			{
				// A missing parameter block shows a fixed fallback text; otherwise the server's
				// error message is shown.
				clickListener.activity.showMessage((params == null)
						? "未提示的错误"
						: params.getErrorMessage());
			}
		}
		else
		{
			// A failed task status shows the generic network error string.
			clickListener.activity.showMessage(clickListener.activity.getString(R.string.error_unknown_network));
		}
	}
}
