/*
 * Switches the search screen to the collections tab when clicked.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.R;

class SearchCollectionsTabClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchCollectionsTabClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTabAt(R.id.collections_tab);
    }
}
