/*
 * List adapter that adds a footer row after the real items and starts paged loads as the list
 * nears its end. Subclasses supply the real rows and loadData. startLoad sets state to Loading,
 * and the LoadCallback it passes in changes state afterwards. The footer row exists while hasMore
 * is true and no error has been reported. retry and refresh restart loading from Normal or error
 * states.
 */
package com.zenrobex.android.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenrobex.android.common.loading.LoadListener;
import com.zenrobex.android.common.loading.LoadState;

public abstract class LoadMoreAdapter extends BaseAdapter {
	View footerView;

	/**
	 * Package-visible so LoadCallback can update it together with footerView.
	 */
	LoadState state = LoadState.Normal;

	LoadListener loadListener;

	public LoadMoreAdapter() {

	}

	public void setLoadListener(LoadListener loadListener) {
		this.loadListener = loadListener;
	}


	protected abstract void loadData(LoadListener listener, boolean more);

	 protected void startLoad(boolean more) {
	 state = LoadState.Loading;
	 loadData(new LoadCallback(this), more);
	 }

	protected abstract boolean hasMore();

	public boolean isLoading() {
		return state == LoadState.Loading;
	}

	/**
	 * Ignored while a load is in progress; otherwise it starts a fresh load rather than fetching
	 * the next page.
	 */
	public void refresh() {
		if(state==LoadState.Normal || state==LoadState.ErrorEncountered){
			startLoad(false);
		}
	}

	/**
	 * Acts only after an error, continuing with a paged load if hasMore returns true and with a
	 * fresh load otherwise.
	 */
	public void retry() {
		if(state==LoadState.ErrorEncountered){
			startLoad(this.hasMore());
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		return state == LoadState.Normal || state == LoadState.ErrorEncountered;
	}

	/**
	 * Example: 10 real items with hasMore true gives a count of 11. After an error the footer row
	 * is removed and the count stays 10.
	 */
	public int getCount() {
		int count = this.getRealCount();
		if ((hasMore()) && state != LoadState.ErrorEncountered) {
			count++;
		}
		return count;
	}

	abstract protected int getRealCount();

	public Object getItem(int position) {
		return position>=this.getRealCount()?null:this.getRealItem(position);
	}

	protected abstract Object getRealItem(int position);

	@Override
	public long getItemId(int position) {
		// Positions past the real items report state.getCode() as both their id and, below, their
		// view type.
		return position>=this.getRealCount()? this.state.getCode():this.getRealItemId(position);
	}

	protected abstract long getRealItemId(int position);

	@Override
	public int getItemViewType(int position) {
		return position>=this.getRealCount()? this.state.getCode():this.getRealViewType(position);
	}

	protected abstract int getRealViewType(int position);

	private int prefetchDistance = 4;
	private boolean initialized;
	private boolean prefetchEnabled = true;

	public View getView(int position, View convertView, ViewGroup parent) {
		int count = this.getRealCount();
		if (state == LoadState.Normal) {
			int distance = prefetchEnabled ? prefetchDistance : 0;
			// Example: with 20 real items and prefetchDistance 4, rendering position 16 gives 16+4
			// >= 20, so a load starts if hasMore is true. With prefetch disabled, only position 20
			// or later starts one.
			if ((position+distance) >= count) {
				if (this.hasMore()) {
					// startLoad switches state to Loading, so later getView calls start no further
					// load until the callback changes the state.
					startLoad(true);
				}
			}
		}

		if (position >= count) {
			assert (state == LoadState.Loading);
			// The footer view is built once and cached, and LoadCallback clears it so the next
			// footer is rebuilt.
			if (footerView == null) {
				footerView = createFooterView(convertView, parent);
			}
			return footerView;
		}

		return getRealView(position, convertView, parent);
	}

	protected abstract int getRealViewTypeCount();

	protected abstract View getRealView(int position, View convertView, ViewGroup parent);

	public int getViewTypeCount() {
		return this.getRealViewTypeCount() + 1;
	}

	protected abstract View createFooterView(View convertView, ViewGroup parent);

	public boolean isEnabled(int position) {
		return position < this.getRealCount();// default is enabled, except the last one
	}

}
