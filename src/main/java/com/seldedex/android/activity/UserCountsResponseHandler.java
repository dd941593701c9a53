/*
 * Handles the reply to a user counts request for ProfileFragment. On success it stores the counts
 * on the profile user, marks them loaded and refreshes the follow state. On a server error code it
 * asks the fragment to load again with a higher retry count, and on a failed task it shows a
 * network error.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.request.UserCountsRequest;
import com.seldedex.android.request.UserCountsResponse;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetUserCountsResponseParameters;

class UserCountsResponseHandler implements TaskListener<UserCountsRequest, UserCountsResponse>
{

	final ProfileFragment fragment;
	/**
	 * Number of attempts made so far, compared with 5 to decide whether to retry.
	 */
	final int retryCount;

	UserCountsResponseHandler(ProfileFragment fragment, int retryCount)
	{
		this.fragment = fragment;
		this.retryCount = retryCount;
	}

	@Override
	public <E extends
			Result<UserCountsRequest, UserCountsResponse>> void onResult (E result)
	{
		if (result.getStatus() == Status.SUCCESS)
		{
			if (result.getData().getUserCounts().getErrorCode() ==
					MidasErrorCode.SUCCESS.getValue())
			{
				MidasGetUserCountsResponseParameters.Data data =
						result.getData().getUserCounts().getData();
				fragment.user.setCounts(data);
				fragment.isCountsGot = true;

				// When isMainUser is set, the user manager's current user gets the same counts.
				if (fragment.isMainUser)
				{
					fragment.getUserManager().getCurrentUser().setCounts(data);
				}

				fragment.updateFollowState();
			}
			else
			{
				// Counts 0 to 4 call loadPage with the count plus one; at 5 or more the server's
				// error message is shown instead.
				if (retryCount < 5)
				{
					fragment.loadPage(retryCount + 1);
				}
				else
				{
					fragment.showMessage(result.getData().getUserCounts()
							.getErrorMessage());
				}
			}
		}
		else
		{
			// A failed task shows the generic network message and is not retried.
			fragment.showMessage(fragment.getString(R.string.error_unknown_network));
		}
	}

	/**
	 * Progress events are ignored; only the final result is handled.
	 */
	@Override
	public <E extends TaskEvent<UserCountsRequest, UserCountsResponse>> void onEvent (E event)
	{
	}
}
