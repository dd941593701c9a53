/*
 * Switches the search screen to the shows tab when clicked.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.R;

class SearchShowsTabClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchShowsTabClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTabAt(R.id.shows_tab);
    }
}
