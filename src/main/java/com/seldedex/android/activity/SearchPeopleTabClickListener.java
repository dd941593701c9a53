/*
 * Switches the search screen to the people tab when clicked.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.R;

class SearchPeopleTabClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchPeopleTabClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTabAt(R.id.people_tab);
    }
}
