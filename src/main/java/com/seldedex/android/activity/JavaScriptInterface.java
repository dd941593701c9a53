package com.seldedex.android.activity;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.seldedex.android.request.ThirdPartyLoginRequest;

/**
* Bridge exposed to the login page
 */
class JavaScriptInterface {
    private Context mContext;
    final FedAuthActivity activity;

    /** Instantiate the interface and set the context */
    JavaScriptInterface(FedAuthActivity activity, Context c) {
        this.activity = activity;
        mContext = c;
    }

    /** Posts the login result reported by the web page, when that page is on the sign-in site */
    @JavascriptInterface
    public void onSucceeded(String json) {
        if (activity.onSignInPage) {
            activity.getRequestManager().execute(new ThirdPartyLoginRequest(json));
        }
    }
}
