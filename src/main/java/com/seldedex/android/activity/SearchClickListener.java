package com.seldedex.android.activity;

import android.view.View;

/**
 * Starts a product search from the typed query, but only when org.a.a.c.b.d accepts the query
 * text.
 */
class SearchClickListener implements View.OnClickListener {
    final TrendingFragment fragment;

    SearchClickListener(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String query = fragment.searchEditText.getText().toString();

        if (org.a.a.c.b.d(query)) {
            SearchActivity.launchProductSearch(fragment.getActivity(), query);
        }
    }
}
