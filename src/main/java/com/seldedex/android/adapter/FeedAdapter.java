/*
 * Shows feed items of several row kinds. Each item's type supplies a FeedRowType, and that type's
 * binder gives the layout, builds a holder for a new row and binds the item to it. A
 * FeedAdapterContext filled once in the constructor carries the click handlers, image loader, user
 * manager, context and inflater that every binder receives. The view type is computed from both
 * the row type and the item's product count, so a recycled row handed to getView comes from an
 * item with the same view type.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrobex.android.common.adapter.BulkAddArrayAdapter;
import com.seldedex.android.adapter.feed.FeedAdapterContext;
import com.seldedex.android.adapter.feed.FeedRowBinder;
import com.seldedex.android.adapter.feed.FeedRowHolder;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.feed.FeedItem;
import com.seldedex.android.model.feed.FeedRowType;
import com.seldedex.android.ui.listeners.CollectionClickListener;
import com.seldedex.android.ui.listeners.ProductClickListener;
import com.seldedex.android.ui.listeners.ProductUserClickListener;
import com.seldedex.android.ui.listeners.ResultCallback;
import com.seldedex.android.ui.listeners.UserClickListener;

public class FeedAdapter extends BulkAddArrayAdapter<FeedItem> {

	private final ResultCallback listener;
	private final FeedAdapterContext adapterContext;

	public FeedAdapter(Context mContext, ImageLoaderHelper avatarLoader,
			UserManager manager) {
		super(mContext, 0);
		// One listener serves as the result callback for every click handler and as the action
		// handler.
		listener = new FeedAdapterListener(this);
		adapterContext = new FeedAdapterContext();
		adapterContext.setCollectionClickHandler(new CollectionClickListener(
				mContext, listener));
		adapterContext.setProductClickHandler(new ProductClickListener(
				mContext, listener));
		adapterContext.setReplyClickHandler(new ProductUserClickListener(
				mContext, listener));
		adapterContext.setActionHandler(listener);
		adapterContext.setImageLoader(avatarLoader);
		adapterContext.setManager(manager);
        adapterContext.setContext(mContext);
		adapterContext.setUserClickHandler(new UserClickListener(
				mContext, listener));
		// The inflater is taken from the context's system service rather than passed in.
		adapterContext.setInflater((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public FeedRowType getFeedType(int position) {
		return getItem(position).getType().getRowType();
	}

	@Override
	public int getItemViewType(int position) {
		FeedItem item=getItem(position);
		return item.getType().getRowType().getViewType(item.getProducts().size());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedRowType type = getFeedType(position);
		FeedItem item = getItem(position);

		// set data
		FeedRowBinder binder = type.getBinder();

		FeedRowHolder holder = null;
		if (convertView == null) {
			// The row is inflated without a parent, and the binder creates its holder for the new
			// view.
			convertView = adapterContext.getInflater().inflate(
					binder.getLayoutId(), null, false);
			holder = binder.createHolder(adapterContext, convertView);
		} else {
			// A recycled row must carry its holder as its tag; the binder then rebinds that holder
			// to this item.
			holder = (FeedRowHolder) convertView.getTag();
		}
		binder.bindFeedItem(adapterContext, convertView, holder, item);
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType can return for any item.
		return FeedRowType.getViewTypeCount(getContext());
	}
}
