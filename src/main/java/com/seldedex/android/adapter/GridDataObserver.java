/*
 * Forwards change and invalidation events from the observed list adapter to the
 * TrendingGridAdapter that registered it, so the grid redraws with the list data.
 */
package com.seldedex.android.adapter;

import android.database.DataSetObserver;

class GridDataObserver extends DataSetObserver
{
    final TrendingGridAdapter owner;

    GridDataObserver(TrendingGridAdapter owner)
    {
        this.owner = owner;
    }

    public void onChanged()
    {
        owner.notifyDataSetChanged();
    }

    public void onInvalidated()
    {
        owner.notifyDataSetInvalidated();
    }
}
