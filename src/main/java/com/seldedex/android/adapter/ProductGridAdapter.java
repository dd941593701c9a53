/*
 * Grid adapter that lays products out in rows of a fixed column count. createRow inflates an
 * AutoScaleGridRow set to that count, and bindRow fills one cell's ImageView with a product
 * thumbnail and its click handling. Adding a collection can keep only user shows or only
 * non-shows, depending on a filter mode fixed at construction. Taps go either to a default
 * ProductClickListener binder or to the caller's listener, and long clicks go to a select listener
 * when filtering is enabled.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldedex.R;
import com.seldedex.android.adapter.base.RowAdapter;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.Product;
import com.seldedex.android.ui.listeners.ProductClickListener;
import com.seldedex.android.ui.listeners.ProductLongClickListener;
import com.seldedex.android.ui.widget.AutoScaleGridRow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductGridAdapter extends RowAdapter {

    private final LayoutInflater inflater;
    private final ImageLoaderHelper imageLoader;

    private final int rowLayoutRes;
    private final boolean filterEnabled;
    private final int filterMode;

    private ProductLongClickListener longClickListener;
    private ProductClickListener productBinder;
    private OnClickListener clickListener;

    public ProductGridAdapter(final Context context, final int rowLayoutRes, final ImageLoaderHelper imageLoader,
            final int columns, final LayoutInflater inflater, final boolean filterEnabled,
            final ProductSelectListener selectListener, final OnClickListener clickListener,
            final boolean filterMyProducts, final boolean filterMyStuff) {
        super(context, rowLayoutRes, columns);

        // filterMyProducts wins when both flags are set. For example, (true, true) gives 1,
        // (false, true) gives 2 and (false, false) gives 0.
        this.filterMode = (filterMyProducts) ? 1 : ((filterMyStuff) ? 2 : 0);
        this.rowLayoutRes = rowLayoutRes;

        this.imageLoader = imageLoader;
        this.inflater = inflater;

        // Exactly one of productBinder and clickListener ends up non-null, and bindRow branches on
        // that.
        if (clickListener == null) {
            this.productBinder = new ProductClickListener(context);
        } else {
            this.clickListener = clickListener;
        }

        this.filterEnabled = filterEnabled;
        // Without a select listener longClickListener stays null, so an enabled filter sets a null
        // long-click listener on each cell.
        if (selectListener != null) {
            this.longClickListener = new ProductLongClickListener(context, selectListener);
        }
    }

    public ProductGridAdapter(final Context context, final ImageLoaderHelper imageLoader,
            final int columns, final LayoutInflater inflater) {
        // Uses the default row layout, no filtering and no selection, and makes a default click
        // binder.
        this(context, R.layout.product_grid_row, imageLoader, columns, inflater, false, null, null, false, false);
    }

    private boolean isFilterEnabled() {
        return filterEnabled;
    }

    @Override
    public ViewGroup createRow(final int position, final ViewGroup view, final ViewGroup parent) {
        ViewGroup convertView = view;
        if (convertView == null) {
            // Only newly inflated rows get setColumnCount; a recycled row keeps the count it was
            // given when inflated.
            convertView = (AutoScaleGridRow) this.inflater.inflate(this.rowLayoutRes, parent, false);
            ((AutoScaleGridRow) convertView).setColumnCount(getColumnCount());
        }
        return convertView;
    }

    @Override
    public void bindRow(final int position, final View view) {
        // The view passed in is a single cell of a row, not the row itself.
        ImageView thumbView = (ImageView) view;

        Product product = (Product) getItem(position);
        this.imageLoader.displayProduct(product, thumbView, ImageSizeType.PRODUCT_SMALL);
        thumbView.setVisibility(View.VISIBLE);

        if (this.productBinder != null) {
            this.productBinder.bindProduct(thumbView, product);

        } else {
            // The product is stored under R.id.product_tag on the cell, and the one shared
            // clickListener is attached to every cell.
            thumbView.setTag(R.id.product_tag, product);
            thumbView.setOnClickListener(this.clickListener);
        }

        if (isFilterEnabled()) {
            thumbView.setOnLongClickListener(this.longClickListener);
        }
    }

    public void addProduct(final Product product) {
        super.add(product);
    }

    public void addProducts(final Product[] products) {
        super.addAll(products);
    }

    @Override
    public void add(final Object object) {
        // add and addAll(Object[]) skip the filter; only addAll(Collection) applies filterMode.
        addProduct((Product) object);
    }

    @Override
    public void addAll(final Collection objects) {
        // A null collection adds nothing.
        if (objects != null) {
            if (this.filterMode == 0) {
                super.addAll(objects);

            } else {
                // Mode 2 keeps user shows and mode 1 keeps everything else. For example, in mode 1
                // a batch of three with one user show adds two.
                List<Product> result = new ArrayList<Product>(objects.size());
                for (Product p : (Collection<Product>) objects) {
                    if (this.filterMode == 2) {
                        if (p.isUserShow()) {
                            result.add(p);
                        }

                    } else {
                        if (!p.isUserShow()) {
                            result.add(p);
                        }
                    }
                }
                super.addAll(result);
            }
        }
    }

    @Override
    public void addAll(final Object[] objects) {
        // The array is cast to Product[], so an array of any other component type throws
        // ClassCastException.
        addProducts((Product[]) objects);
    }

    @Override
    public void clear() {
        super.clear();
    }

}
