package com.seldedex.android.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrobex.android.common.adapter.BulkAddArrayAdapter;

/**
 * Shows its items in rows of a fixed column count: one list row per columns items. getItem and
 * size() stay by item, getCount counts rows. Cells past the last item are hidden.
 */
public abstract class RowAdapter extends BulkAddArrayAdapter {

    private final int columns;

    public RowAdapter(Context context, int rowLayoutRes, int columns) {
        super(context, rowLayoutRes);
        this.columns = columns;
    }

    public int getColumnCount() {
        return columns;
    }

    /**
     * The row view for the row, reusing view when it is not null.
     */
    public abstract ViewGroup createRow(int row, ViewGroup view, ViewGroup parent);

    /**
     * Shows the item at itemIndex in the cell view.
     */
    public abstract void bindRow(int itemIndex, View cell);

    @Override
    public int getCount() {
        return (size() + columns - 1) / columns;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        ViewGroup rowView = createRow(row, (ViewGroup) convertView, parent);
        for (int c = 0; c < rowView.getChildCount(); c++) {
            int item = row * columns + c;
            View cell = rowView.getChildAt(c);
            if (c < columns && item < size()) {
                cell.setVisibility(View.VISIBLE);
                bindRow(item, cell);
            } else {
                cell.setVisibility(c < columns ? View.INVISIBLE : View.GONE);
            }
        }
        return rowView;
    }
}
