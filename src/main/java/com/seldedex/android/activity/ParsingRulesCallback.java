/*
 * Once parsing rules arrive, this schedules an ApplyScriptTask on the browse activity's web view
 * after the given number of milliseconds. If the web view is null, nothing is scheduled.
 */
package com.seldedex.android.activity;

import com.seldedex.android.manager.ParsingRulesListener;
import com.seldedex.android.webservice.MidasGetParsingRulesResponseParameters;

class ParsingRulesCallback implements ParsingRulesListener {
    final BrowseProductActivity activity;

    ParsingRulesCallback(BrowseProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRulesLoaded(MidasGetParsingRulesResponseParameters.Data.ParsingRule[] rules, int delayMillis) {
        if (activity.webView != null) {
            activity.webView.postDelayed(new ApplyScriptTask(this), delayMillis);
        }
    }
}
