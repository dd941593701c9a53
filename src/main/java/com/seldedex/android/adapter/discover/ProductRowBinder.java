/*
 * Fills the rows of product thumbnails inside a list item. layoutRows runs once per new row view:
 * it sets each row's column count and hides rows past the limit. bindRows runs on every bind and
 * spreads a product list over up to rowLimit rows of columnCount images each.
 */
package com.seldedex.android.adapter.discover;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.Product;
import com.seldedex.android.ui.listeners.ProductClickListener;
import com.seldedex.android.ui.widget.AutoScaleGridRow;
import com.seldedex.android.util.ColorUtil;

import java.util.List;

/**
 * Renders the thumbnail in a fixed number of columns
 */
public class ProductRowBinder {

    private int rowLimit;

    private int columnCount;

    private ImageLoaderHelper imageLoader;

    private ProductClickListener productClickHelper;

    private boolean clickable = true;

    /**
     * This constructor leaves columnCount at 0, so layoutRows computes it from the context, and it
     * shows a single row.
     */
    public ProductRowBinder(Context context, ImageLoaderHelper imageLoader) {
        this.imageLoader = imageLoader;
        this.rowLimit = 1;
        this.productClickHelper = new ProductClickListener(context);
    }

    /**
     * maxCols is stored as the row limit and maxRows as the column count; a column count of 0 is
     * filled in later by layoutRows.
     */
    public ProductRowBinder(Context context, ImageLoaderHelper imageLoader, boolean allowClicks, int maxCols,
            int maxRows) {
        this(context, imageLoader);
        clickable = allowClicks;
        rowLimit = maxCols;
        columnCount = maxRows;
    }

    private void bindRow(ViewGroup row, List<Product> ads, int index) {

        // With a null list, maxCount equals index, so count is 0 and the row is hidden.
        int maxCount = ads != null ? ads.size() : index;

        int count = maxCount - index;

        if (count < 1) {
            row.setVisibility(View.GONE);
        }
        else {
            row.setVisibility(View.VISIBLE);

            for (int i = 0; i < columnCount; i++) {

                ImageView imageView = (ImageView) row.getChildAt(i);

                if (imageView != null) {
                    // Surplus cells stay INVISIBLE so the shown cells keep their grid positions,
                    // and each surplus cell loses its old click listener.
                    if (i >= count) {
                        imageView.setVisibility(View.INVISIBLE);
                        imageView.setOnClickListener(null);
                    }
                    else {
                        final Product ad = ads.get(i + index);

                        imageView.setVisibility(View.VISIBLE);

                        imageLoader.displayProduct(ad, imageView, ImageSizeType.PRODUCT_SMALL);

                        if (clickable) {
                            productClickHelper.bindProduct(imageView, ad);
                        }
                    }
                }

            }

        }
    }

    public int computeColumnCount(Context context) {
        return ColorUtil.getColumnCount(context);
    }

    public void layoutRows(Context context, ViewGroup productRows) {

        // The count is computed once; later calls keep the stored value.
        if (columnCount == 0) {
            columnCount = computeColumnCount(context);
        }

        for (int rowIndex = 0; rowIndex < productRows.getChildCount(); rowIndex++) {

            AutoScaleGridRow row = (AutoScaleGridRow) productRows.getChildAt(rowIndex);

            row.setColumnCount(columnCount);

            // Rows past the limit are hidden only here, and bindRows never visits them.
            if (rowIndex >= rowLimit) {
                row.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row r starts at product r × columnCount. With rowLimit 2, columnCount 4 and 6 products, row
     * 0 shows products 0–3, and row 1 shows 4–5 with two cells hidden. With 3 products, row 1 gets
     * a count of -1 and is hidden. productRows needs at least rowLimit children.
     */
    public void bindRows(ViewGroup productRows, List<Product> ads) {
        for (int rowIndex = 0; rowIndex < rowLimit; rowIndex++) {

            ViewGroup row = (ViewGroup) productRows.getChildAt(rowIndex);
            final int startOfRow = rowIndex * columnCount;
            bindRow(row, ads, startOfRow);
        }
    }

}
