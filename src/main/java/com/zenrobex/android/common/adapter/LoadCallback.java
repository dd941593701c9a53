/*
 * Listener that LoadMoreAdapter passes to loadData. On start or on failure it sets the adapter's
 * state (Normal or ErrorEncountered), drops the cached footer view, refreshes the list and
 * forwards the call to the adapter's optional listener.
 */
package com.zenrobex.android.common.adapter;

import com.zenrobex.android.common.loading.LoadListener;
import com.zenrobex.android.common.loading.LoadState;

class LoadCallback implements LoadListener {

	final LoadMoreAdapter adapter;

	LoadCallback(LoadMoreAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onStart() {
		adapter.state = LoadState.Normal;
		adapter.footerView = null;
		this.adapter.notifyDataSetChanged();
		if (adapter.loadListener != null) {
			adapter.loadListener.onStart();
		}
	}

	@Override
	public void onFailure(Exception e) {
		adapter.state = LoadState.ErrorEncountered;
		adapter.footerView = null;
		this.adapter.notifyDataSetChanged();
		if (adapter.loadListener != null) {
			adapter.loadListener.onFailure(e);
		}
	}

}
