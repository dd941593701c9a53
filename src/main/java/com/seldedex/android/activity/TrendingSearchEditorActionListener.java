/*
 * Launches a product search when the keyboard's search action is used in the trending search box.
 */
package com.seldedex.android.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;

class TrendingSearchEditorActionListener
        implements TextView.OnEditorActionListener {

    final TrendingFragment fragment;

    TrendingSearchEditorActionListener(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key is always consumed, even when nothing is launched, and other actions
        // return false so default handling continues.
        if (AndroidUtils.isImeSearchKey(actionId, event)) {
            CharSequence queryText = v.getText();
            String query = queryText.toString();
            // isNotBlank rejects empty and whitespace-only text, so a query of spaces opens no
            // search.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(query)) {
                SearchActivity.launchProductSearch(fragment.getActivity(), query);
            }
            return true;
        }

        return false;
    }
}
