/*
 * List adapter over a TrendingProductList: the count and items come straight from that source, and
 * a ProductShowRowBinder inflates and binds each row with a FeedAdapterContext built in the
 * constructor. Collection, product, reply and user handlers all report to a NoopItemListener. Tag
 * clicks go to TagClickListener and product selection to ProductTapListener, and both read this
 * adapter's context. highlightCenterChild picks one visible row and has the binder refresh its tag
 * views, and setHighlighted toggles the binder's price display.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.manager.TrendingProductList;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.Product;
import com.seldedex.android.ui.listeners.CollectionClickListener;
import com.seldedex.android.ui.listeners.ProductClickListener;
import com.seldedex.android.ui.listeners.ProductUserClickListener;
import com.seldedex.android.ui.listeners.ResultCallback;
import com.seldedex.android.ui.listeners.UserClickListener;

public class ProductListAdapter extends BaseAdapter {

    /**
     * Package-visible so TagClickListener and ProductTapListener can start activities from it.
     */
    final Context context;

    private final com.seldedex.android.adapter.feed.FeedAdapterContext adapterContext;
    private final com.seldedex.android.adapter.feed.ProductShowRowBinder rowBinder;

    private final TrendingProductList productSource;

    private final ResultCallback noopListener; 

    /**
     * Field initializers run before the constructor body, so both listeners exist when rowBinder
     * is created.
     */
    private OnClickListener tagClickListener = new TagClickListener(this);
    private ResultCallback productSelectListener = new ProductTapListener(this);

    public ProductListAdapter(Context context, final ImageLoaderHelper imageLoader, final UserManager manager,
            final TrendingProductList productList) {
        this.context = context;
        this.rowBinder = new com.seldedex.android.adapter.feed.ProductShowRowBinder(
            this.tagClickListener, productSelectListener);
        this.productSource = productList;

        this.noopListener = new NoopItemListener(this);
        // Every row shares this one context object, which holds the click handlers, the image
        // loader, the user manager and the inflater used by getView.
        this.adapterContext = new com.seldedex.android.adapter.feed.FeedAdapterContext();
        this.adapterContext.setCollectionClickHandler(new CollectionClickListener(context, noopListener));
        this.adapterContext.setProductClickHandler(new ProductClickListener(context, noopListener));
        this.adapterContext.setReplyClickHandler(new ProductUserClickListener(context, noopListener));
        this.adapterContext.setActionHandler(noopListener);
        this.adapterContext.setImageLoader(imageLoader);
        this.adapterContext.setManager(manager);
        this.adapterContext.setContext(context);
        this.adapterContext.setUserClickHandler(new UserClickListener(context, noopListener));
        this.adapterContext.setInflater((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public Product getProduct(final int position) {
        return productSource.getProduct(position);
    }

    public void highlightCenterChild(final AbsListView view) {
        // A focused child always wins; the visible-range heuristic below runs only when nothing is
        // focused.
        View listItem = view.getFocusedChild();
        if (listItem == null) {
            int first = view.getFirstVisiblePosition();
            int last = view.getLastVisiblePosition();
            // With exactly two visible positions and more than one child, the child with the
            // taller visible area wins, and ties go to the second. Otherwise the middle child by
            // index is used: first=3 and last=7 gives child (7-3)/2=2, and first==last gives child
            // 0.
            if ((last != first) && (last - first <= 1) && (view.getChildCount() != 1)) {
                Rect child = new Rect();
                Rect display = new Rect();
                View childAtFirst = view.getChildAt(0);
                childAtFirst.getGlobalVisibleRect(child);
                view.getChildAt(1).getGlobalVisibleRect(display);
                if (child.height() > display.height()) {
                    listItem = view.getChildAt(0);
                } else {
                    listItem = view.getChildAt(1);
                }

            } else {
                listItem = view.getChildAt((last - first) / 2);
            }
        }

        if (listItem != null) {
            rowBinder.refreshTagViews(listItem);
        }
    }

    public void setHighlighted(final boolean highlighted) {
        // Writes the binder's showPrice field directly, so it affects rows bound from then on.
        this.rowBinder.showPrice = highlighted;
    }

    public int getCount() {
        return productSource.getCount();
    }

    public Object getItem(final int position) {
        return getProduct(position);
    }

    public long getItemId(final int position) {
        // The position doubles as the id, so ids are not stable if the source reorders.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // User shows are type 0 and other products type 1, which matches the count of 2 in
        // getViewTypeCount.
        return (getProduct(position).isUserShow()) ? 0 : 1;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup viewGroup) {
        View rowView = convertView;
        // Positions past the source count get a bare View, or the given convertView is returned as
        // is.
        if (position >= getCount()) {
            if (rowView == null) {
                rowView = new View(context);
            }

        } else {
            Product p = getProduct(position);
            com.seldedex.android.adapter.feed.ProductShowRowHolder holder;
            if (rowView == null) {
                rowView = this.adapterContext.getInflater().inflate(rowBinder.getLayoutId(), null, false);
                holder = rowBinder.createHolder(rowView);
            } else {
                // Recycled rows must carry the holder from createHolder as their tag.
                holder = (com.seldedex.android.adapter.feed.ProductShowRowHolder) rowView.getTag();
            }

            rowBinder.bindProduct(adapterContext, rowView, holder, p);
        }

        return rowView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
