/*
 * Item click listener for the topic list that forwards the clicked position to the trending
 * fragment's onTopicSelected.
 */
package com.seldedex.android.activity;

import android.view.View;

class ItemClickHandler implements it.sephiroth.android.library.widget.AdapterView.OnItemClickListener {
    final TrendingFragment fragment;

    ItemClickHandler(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> v, View view, int position, long id) {
        fragment.onTopicSelected(position);
    }
}
