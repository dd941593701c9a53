/*
 * Shows the products of a TrendingProductList in one of two modes. Grid mode draws
 * AutoScaleGridRow rows of up to columnCount image cells; list mode hands each position to a
 * ProductListAdapter. setGridMode switches between them and redraws. In grid mode positions are
 * rows, and a product's index is row times columnCount plus column. The product list supplies
 * counts, products, paging and saved state for the ContextListAdapter base, and list-adapter
 * changes come back through GridDataObserver. The constructor registers this adapter with the
 * product list, and unregisterListener removes it.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenrobex.android.common.loading.LoadListener;
import com.zenrobex.android.common.loading.ResultCallback;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.manager.TrendingProductList;
import com.seldedex.android.model.Product;
import com.seldedex.android.ui.listeners.ProductClickListener;
import com.seldedex.android.ui.widget.AutoScaleGridRow;

/**
 * Shows the products of a product list either as grid rows or through a list adapter.
 */
public class TrendingGridAdapter extends ContextListAdapter
    implements ResultCallback
{
    private final ImageLoaderHelper imageLoader;

    private final ProductClickListener productClickListener;
    private ProductListAdapter listAdapter;

    private TrendingProductList productManager;

    /**
     * False by default, so the adapter starts in list mode.
     */
    private boolean gridMode;
    private final int rowLayout;

    private final int itemLayout;

    /**
     * Cells per grid row; must be positive, since getRealCount divides by it.
     */
    private final int columnCount;

    public TrendingGridAdapter(
		Context context,
		int rowLayoutResourceId,
		int itemLayoutResourceId,
		int columnCount,
		LayoutInflater inflater,
		ImageLoaderHelper imageLoader,
		TrendingProductList productManager,
		ProductListAdapter listAdapter)
    {
        super(inflater, context);
        rowLayout = rowLayoutResourceId;
        itemLayout = itemLayoutResourceId;
        this.columnCount = columnCount;
        productClickListener = new ProductClickListener(context, productManager);

        this.imageLoader = imageLoader;

        // register as a listener
        this.productManager = productManager;
        productManager.addListener(this);

        this.listAdapter = listAdapter;
        listAdapter.registerDataSetObserver(new GridDataObserver(this));
    }

    public int getGridIndex(int gridRowIndex, int gridColumnIndex)
    {
        // For example, with three columns, row 2 column 1 maps to product 7.
        return columnCount * gridRowIndex + gridColumnIndex;
    }

    @Override
    protected long getRealItemId(int position)
    {
        // Item ids are the ids of the product at the same index in the product list.
        return productManager.getProduct(position).getId();
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent)
    {
        View rv;
        if (gridMode) {
            if (convertView == null) {
                final AutoScaleGridRow row = (AutoScaleGridRow)getInflater().inflate(rowLayout, parent, false);
                row.setColumnCount(columnCount);
                rv = row;
            } else {
                rv = convertView;
            }

            // Cells past the last product are blanked. Cells within columnCount become INVISIBLE,
            // any extra children become GONE, and their click listeners are cleared. For example,
            // 7 products in 3 columns: row 2 binds product 6 and hides cells 1 and 2.
            final int itemCount = productManager.getCount();

            final LinearLayout layout = (LinearLayout)rv;
            final int childCount = layout.getChildCount();
            for (int c = 0; c < childCount; ++c) {
                final int index = getGridIndex(position, c);
                final ImageView imageView = (ImageView)layout.getChildAt(c);

                if (index >= itemCount) {
                    if (c < columnCount) {
                        imageView.setImageDrawable(null);
                        imageView.setVisibility(View.INVISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    imageView.setOnClickListener(null);
                } else {
                    bindProductImage(index, imageView);
                }
            }
        } else {
            // List mode passes the position and recycled view straight to the list adapter.
            rv = listAdapter.getView(position, convertView, parent);
        }

        return rv;
    }

    @Override
    protected View createFooterView(View convertView, ViewGroup parent)
    {
        // Footer views are inflated from itemLayout, or the recycled view is reused when one is
        // given.
        return convertView == null ? getInflater().inflate(itemLayout, parent, false) : convertView;
    }

    public void bindProductImage(int index, View itemView)
    {
        final Product product = (Product)getProductAt(index);

        final ImageView imageView = (ImageView)itemView;

        imageLoader.displayProduct(product, imageView, ImageSizeType.PRODUCT_PREVIEW);
        imageView.setVisibility(View.VISIBLE);
        // The click listener is bound to this product index on every bind, so a recycled cell
        // opens its current product.
        productClickListener.bindPosition(imageView, index);
    }

    public void restoreState(Parcelable pState)
    {
        productManager.restoreState(pState);
    }

    // Overrides to handle loading more items

    @Override
    protected void loadData(LoadListener loadListener, boolean fromRefresh)
    {
        // Each call asks the product list for its next page, whatever fromRefresh says.
        productManager.loadNext(loadListener);
    }

    @Override
    public void onError(Exception ex)
    {

    }

    @Override
    public void onSuccess(Object data)
    {

    }

    @Override
    protected boolean hasMore()
    {
        return productManager.hasData();
    }

    protected int getRealViewTypeCount()
    {
        // Grid mode has a single row type; list mode mirrors the list adapter's view types.
        return gridMode ? 1 : listAdapter.getViewTypeCount();
    }

    protected int getRealViewType(int position)
    {
        return gridMode ? 0 : listAdapter.getItemViewType(position);
    }

    protected Object getRealItem(int position)
    {
        return null;
    }

    public void setGridMode(boolean mode)
    {
        if (gridMode != mode) {
            gridMode = mode;
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getRealCount()
    {
        if (gridMode) {
            // ensure rounding of row count up
            return (getItemCount() + columnCount - 1) / columnCount;
        }

        return getItemCount();
    }

    protected Object getProductAt(int index)
    {
        return productManager.getProduct(index);
    }

    @Override
    public void refresh()
    {
        // The keyboard is hidden only when the context is a BaseActivity. The product list is then
        // reset before the base class refresh runs.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity)getContext()).hideKeyboard();
        }
        productManager.reset();
        super.refresh();
    }

    public void unregisterListener()
    {
        productManager.removeListenerSafely(this);
    }

    public void loadOrRedraw()
    {
        // With no products a load starts, passing the result of hasMore; otherwise the existing
        // products are only redrawn.
        if (! hasItems()) {
            startLoad(hasMore());
        } else {
            notifyDataSetChanged();
        }
    }

    public boolean hasItems()
    {
        return getItemCount() > 0;
    }

    public int getItemCount()
    {
        return productManager.getCount();
    }

    public Parcelable saveState()
    {
        // State lives in the product list, so saving and restoring both go through it.
        return productManager.saveState();
    }

    public ProductListAdapter getListAdapter()
    {
        return listAdapter;
    }
}
