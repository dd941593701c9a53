/*
 * Result callback shared by FeedAdapter's click handlers; it keeps the adapter, but its onResult
 * does nothing.
 */
package com.seldedex.android.adapter;

import com.seldedex.android.ui.listeners.ResultCallback;

class FeedAdapterListener implements ResultCallback
{

	@SuppressWarnings("unused")
    final FeedAdapter adapter;
	FeedAdapterListener(FeedAdapter a)
	{
		adapter=a;
	}
	@Override
	public void onResult(Object result)
	{
		
	}

}
