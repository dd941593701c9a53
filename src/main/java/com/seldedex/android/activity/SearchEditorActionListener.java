/*
 * Starts a people search from the keyboard's search action, using the text of the field that fired
 * the action.
 */
package com.seldedex.android.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;

/**
 * Listen for "Search" events from the keyboard
 * */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final DiscoverPeopleFragment fragment;

    SearchEditorActionListener(final DiscoverPeopleFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (AndroidUtils.isImeSearchKey(actionId, event)) {
            String query = v.getText().toString();
            if (org.apache.commons.lang3.StringUtils.isNotBlank(query)) {
                SearchActivity.launchPeopleSearch(fragment.getActivity(), query);
            }
            // The search key counts as handled even for a blank query, so no search runs and the
            // default action is suppressed; other actions return false and are left to the default
            // handling.
            handled = true;
        }
        return handled;
    }
}
