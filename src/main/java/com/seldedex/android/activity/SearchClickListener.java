package com.seldedex.android.activity;

import android.view.View;

/**
 * Starts a product search from the typed query, but only when the query
 * text is not blank.
 */
class SearchClickListener implements View.OnClickListener {
    final TrendingFragment fragment;

    SearchClickListener(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String query = fragment.searchEditText.getText().toString();

        if (org.apache.commons.lang3.StringUtils.isNotBlank(query)) {
            SearchActivity.launchProductSearch(fragment.getActivity(), query);
        }
    }
}
