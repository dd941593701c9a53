/*
 * Starts a people search with the fragment's search text when the search button is clicked.
 */
package com.seldedex.android.activity;

import android.view.View;

/**
 * Listener for the search button
 * */
class SearchButtonClickListener implements View.OnClickListener {
    final DiscoverPeopleFragment fragment;

    SearchButtonClickListener(final DiscoverPeopleFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // Does nothing when there is no search field, or when the text is empty or only
        // whitespace.
        if (fragment.searchText != null) {
            String query = fragment.searchText.getText().toString();
            if (org.apache.commons.lang3.StringUtils.isNotBlank(query)) {
                SearchActivity.launchPeopleSearch(fragment.getActivity(), query);
            }
        }
    }
}
