/*
 * Finishes the push activity whenever the close view is clicked.
 */
package com.seldedex.android.activity;

import android.view.View;

class PushCloseClickListener implements View.OnClickListener
{
	final PushActivity	activity;

	PushCloseClickListener(PushActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
