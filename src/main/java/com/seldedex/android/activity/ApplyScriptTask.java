/*
 * Injects a parsing-rule script into the activity's WebView for the page it currently shows.
 */
package com.seldedex.android.activity;

import com.seldedex.android.manager.ParsingRuleManager;

class ApplyScriptTask implements Runnable {

    final ParsingRulesCallback owner;

    ApplyScriptTask(final ParsingRulesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ParsingRuleManager parsingRuleManager = owner.activity.getApp().getParsingRulesManager();
        if (owner.activity.webView != null) {
            // A null script means no rule matched the URL, so nothing is loaded; otherwise the
            // script runs through a javascript: URL.
            String appendedJs = parsingRuleManager.getJavascriptForUrl(owner.activity.webView.getUrl());
            if (appendedJs != null) {
                owner.activity.webView.loadUrl("javascript:" + appendedJs);
            }
        }
    }
}
