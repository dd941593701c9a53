/*
 * Handles the search key in the main activity's address field. It turns the typed text into a URL,
 * opens its product page and, on success, logs a statistics event.
 */
package com.seldedex.android.activity;

import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaStatistics.Event;
import com.zenrobex.android.common.AndroidUtils;

class EditorActionListenerImpl implements TextView.OnEditorActionListener {
    final MainActivity activity;

    EditorActionListenerImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (AndroidUtils.isImeSearchKey(actionId, event)) {
            String url = v.getText().toString();

            if (!org.apache.commons.lang3.StringUtils.isEmpty(url) &&
                    !url.contains(" ") &&
                    !URLUtil.isHttpUrl(url) &&
                    !URLUtil.isHttpsUrl(url)) {
                url = "http://" + url;
            }

            if (URLUtil.isValidUrl(url)) {
                AndroidUtils.hideKeyboard(v);
                boolean opened = activity.openProductPage(url);
                if (opened) {
                    // The event carries the URL with its query stripped, and it is logged only
                    // when openProductPage reports that the page opened.
                    Frontia.getStatistics().logEvent(new Event("24", AndroidUtils.stripQuery(url)));
                }
            }

            // The search key is consumed even when the URL is invalid and nothing opens.
            return true;
        }

        return false;
    }

}
