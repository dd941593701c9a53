/*
 * Switches the search screen to the products tab when clicked.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.R;

class SearchProductsTabClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchProductsTabClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTabAt(R.id.products_tab);
    }
}
