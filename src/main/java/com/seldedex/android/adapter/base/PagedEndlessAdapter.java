package com.seldedex.android.adapter.base;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.zenrobex.android.common.adapter.BulkAddArrayAdapter;
import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.manager.UserManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps an ArrayAdapter and fetches pages through a ListResult command. While nothing is loaded,
 * nothing is being appended and no retry is armed, it shows one loading row instead of items.
 */
public abstract class PagedEndlessAdapter extends BaseEndlessAdapter {

	private static final String logTag = PagedEndlessAdapter.class.getSimpleName();

	/**
	 * Armed by handleLoadFailure and consumed at most once by retryIfPending.
	 */
	private AtomicBoolean retryPending = new AtomicBoolean(false);
	protected final UserManager manager;
	private RequestManager request;

	ListResult command;
	boolean pendingRequest;
	boolean replaceOnLoad;
	PagedEndlessAdapterListener listener;

	boolean hasRetried = false;

	private TaskListener requestListener = new PagedRequestListener(this);
	private View loadingView;
	int pageSize;
	int maxItems;
	boolean loadOnCreate;
	boolean autoRefresh;

	private PagedEndlessAdapter(final Context context, UserManager manager, ArrayAdapter ad,
			RequestManager requestManager, ListResult command, PagedEndlessAdapterListener listener, int layoutResId,
			LayoutInflater inflater) {
		super(context, ad, inflater, layoutResId);

		this.manager = manager;
		this.request = requestManager;
		this.command = command;
		this.listener = listener;
		setRunInBackground(false);
	}

	public PagedEndlessAdapter(final Context context, UserManager manager, RequestManager requestManager,
			ArrayAdapter ad, ListResult command, LayoutInflater inflater) {
		this(context, manager, requestManager, ad, command, inflater, null);
	}

	public PagedEndlessAdapter(final Context context, UserManager manager, RequestManager requestManager,
			ArrayAdapter ad, ListResult command, LayoutInflater inflater, PagedEndlessAdapterListener listener) {
		this(context, manager, ad, requestManager, command, listener, R.layout.view_loading, inflater);
	}

	/**
	 * Stops the appending row and arms a single pending retry.
	 */
	final void handleLoadFailure() {
		stopAppending();
		notifyDataSetChanged();
		retryPending.set(true);
	}

	/**
	 * For a BulkAddArrayAdapter the count comes from size(). Every other adapter uses getCount.
	 */
	private int getRealCount() {
		ListAdapter ad = getWrappedAdapter();
		if (ad instanceof BulkAddArrayAdapter) {
			BulkAddArrayAdapter arrayAdapter = (BulkAddArrayAdapter) ad;
			return arrayAdapter.size();
		} else {
			return ad.getCount();
		}
	}

	private void retryLoad() {
		if (getContext() != null) {
			((BaseActivity) getContext()).onReloadStarted();
		}
		restartAppending();
		notifyDataSetChanged();
		try {
			// Appending continues only while a request is pending. Errors are logged so a failed
			// retry does not propagate.
			keepOnAppending.set(requestNextPage(false));
		} catch (Throwable t) {
			Log.d("Retry", "", t);
			pendingRequest = false;
			handleLoadFailure();
		}
	}

	@Override
	protected boolean canLoadMore() {
		// Starting the next request is a side effect. Returns true while that request is pending.
		return requestNextPage(false);
	}

	/**
	 * All four must hold. With no loading view set, an empty list shows zero rows.
	 */
	private boolean shouldShowLoadingView() {
		return (!keepOnAppending.get() && !retryPending.get() && super.getCount() == 0 && loadingView != null);
	}

	@Override
	public int getCount() {
		// The loading row counts as the single row.
		return shouldShowLoadingView() ? 1 : super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = null;
		if (position == 0 && shouldShowLoadingView()) {
			loadingView.setVisibility(View.VISIBLE);
			result = loadingView;
		} else {
			result = super.getView(position, convertView, parent);
		}
		return result;
	}

	@Override
	protected View createView(ViewGroup parent) {

		// with only one row counted, the loading row is shown without any items
		if (getCount() == 1) {
			return inflater.inflate(R.layout.loading_with_no_items, parent, false);
		} else {
			return super.createView(parent);
		}
	}

	/**
	 * Called from {@link #loadCommand(ListResult)} to apply the loaded data of the command.
	 * 
	 * @param command
	 */
	public abstract void executeCommand(ListResult command);

	public void setListener(PagedEndlessAdapterListener listener) {
		this.listener = listener;
	}

	public void setLoadingView(View loadingView) {
		this.loadingView = loadingView;
	}

	/**
	 * Applies a loaded command. When replaceOnLoad is set, the existing items are cleared first and the listener is
	 * told to scroll to the top.
	 * 
	 * @param command
	 */
	public void loadCommand(ListResult command) {
		// A successful load re-enables the single retry for the next failure.
		hasRetried = false;
		pendingRequest = false;
		keepOnAppending.set(command.hasMore());
		boolean shouldScrollToTop = false;

		if (replaceOnLoad) {
			shouldScrollToTop = true;
			((ArrayAdapter) getWrappedAdapter()).clear();
			replaceOnLoad = false;
		}
		this.command = command;
		executeCommand(command);
		((ArrayAdapter) getWrappedAdapter()).setNotifyOnChange(true);

		onDataReady();
		if (listener != null) {
			listener.onLoaded(this.command, shouldScrollToTop);
		}
	}

	/**
	 * Replaces the command used for the following requests.
	 * 
	 * @param command
	 */
	public void setCommand(ListResult command) {
		this.command = command;
	}

	/**
	 * Requests the next page. When reset is true, the pending request is cancelled and the command is reset, so
	 * the loaded items replace the current ones.
	 * 
	 * @param reset
	 * @return whether a request is pending
	 */
	protected boolean requestNextPage(boolean reset) {
		// Cancels an in-flight request so its result cannot be applied after the reset. Sets
		// replaceOnLoad so the next loaded page clears the list.
		if (reset) {
			if (pendingRequest) {
				if (command != null && !command.isCancelled()) {
					command.cancel();
				}
				pendingRequest = false;
			}
			replaceOnLoad = true;
			if (command != null) {
				// this for force to cause reload
				command.reset();
			}
		}
		if (!pendingRequest) {
			// in a restore case the command can be null.
			if (command != null) {
				if (command.hasMore()) {
					pendingRequest = true;
					command.setListener(requestListener);
					// request after add listener
					command.execute(request);
				}
			}
		}
		// False when the command is null or has no more pages.
		return pendingRequest;
	}

	/**
	 * Copies only the count from getRealCount, read back from the wrapped adapter.
	 */
	protected ArrayList copyItems() {
		ArrayList set = new ArrayList();
		int count = getRealCount();

		for (int i = 0; i < count; i++) {
			set.add(getWrappedAdapter().getItem(i));
		}

		return set;
	}

	public boolean isLoading() {
		return pendingRequest;
	}

	public ListAdapter getAdapter() {
		return getWrappedAdapter();
	}

	public boolean hasItems() {
		return getWrappedAdapter().getCount() > 0;
	}

	public Parcelable saveState() {
		String cursor = null;
		if (command != null) {
			cursor = command.getCursor();
		}
		return new PagedEndlessAdapterSavedState(cursor, copyItems(), keepOnAppending.get());
	}

	public void restoreState(Parcelable parcelable) {
		PagedEndlessAdapterSavedState state = (PagedEndlessAdapterSavedState) parcelable;
		// isFinished holds the saved keep-on-appending flag. restoreCursor receives its inverse.
		boolean isFinished = state.isKeepOnAppending();
		keepOnAppending.set(isFinished);

		String cursorResult = state.getCursor();
		if (cursorResult != null && command != null) {
			command.restoreCursor(!keepOnAppending.get(), cursorResult);
		} else if (command == null) {
			Log.e(logTag, this.getClass().getSimpleName() + ": commandWithCursor is null...................................................");
		}

		// Saved items are added after any items already in the adapter; nothing is cleared.
		if (state.getItems() != null) {
			ArrayAdapter arrayAdapter = (ArrayAdapter) getWrappedAdapter();
			for (Object o : state.getItems()) {
				arrayAdapter.add(o);
			}
		}
	}

	@Override
	protected void onReset() {
	}

	/**
	 * Resets the command and requests with reset=true, so the first page replaces the current
	 * items.
	 */
	public void refresh() {
		if (getContext() != null) {
			((BaseActivity) getContext()).onReloadStarted();
		}
		restartAppending();
		if (command != null) {
			command.reset();
		}
		try {
			keepOnAppending.set(requestNextPage(true));
		} catch (Throwable t) {
			Log.d("Refresh", "", t);
			pendingRequest = false;
			handleLoadFailure();
		}

	}

	/**
	 * Lets the pending row load pages as it comes into view; the first page is loaded by refresh or
	 * by that row.
	 */
	public void start() {
		restartAppending();
	}

	/**
	 * Loads the next page now, instead of when the pending row comes into view.
	 */
	public void loadNextPage() {
		restartAppending();
		keepOnAppending.set(requestNextPage(false));
		notifyDataSetChanged();
	}

	/**
	 * Shows the list as it is, with no pending row and no request.
	 */
	public void showEmptyState() {
		stopAppending();
		notifyDataSetChanged();
	}

	/**
	 * The wrapped adapter got new items: show them.
	 */
	protected void onItemsLoaded() {
		notifyDataSetChanged();
	}

	protected void updateLoadingState() {
		notifyDataSetChanged();
	}

	/**
	 * The page size, maximum item count and load flags are kept for the callers; the requests
	 * take no size, and loading follows the pending row.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setMaxItems(int maxItems) {
		this.maxItems = maxItems;
	}

	public void setLoadOnCreate(boolean loadOnCreate) {
		this.loadOnCreate = loadOnCreate;
	}

	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	public final void retryIfPending() {
		// compareAndSet lets only one caller consume an armed retry.
		if (retryPending.compareAndSet(true, false)) {
			retryPending.set(false);
			retryLoad();
		}
	}
}
