package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.model.SharePlatform;
import com.seldedex.android.request.ThirdPartyLoginCall;

/**
* Activity for weibo and qq Authentication
 */
public class FedAuthActivity extends BaseActivity {

    private static final String TAG = FedAuthActivity.class.getSimpleName();
    private WebView webView;
    private SharePlatform platform = SharePlatform.weibo;
    // Set by FedAuthWebViewClient as each page starts; the bridge answers the sign-in site alone.
    volatile boolean onSignInPage;

    public FedAuthActivity() {
        finishOnExpired = false;
        setDialogCancelable(false);
    }

    public static void launch(Activity activity, int requestCode, SharePlatform platform) {
        Intent intent = new Intent(activity, FedAuthActivity.class);
        intent.putExtra("extra_fed_login_type", platform.ordinal());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.clearCookies(getApplicationContext());

        setContentView(R.layout.browser);
        setTitleAndButtons(getString(R.string.login_title_join), false, false);

        if (getIntent().hasExtra("extra_fed_login_type")) {
            platform = SharePlatform.values()[getIntent().getIntExtra("extra_fed_login_type", 0)];
        }

        webView = (WebView) findViewById(R.id.webView);
        AndroidUtils.setWebViewProxy(webView, null, 0, MidasApp.class.getName());
        webView.setWebViewClient(new FedAuthWebViewClient(this));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setUserAgentString(settings.getUserAgentString()
                + " MidasForAndroid/" + AndroidUtils.getVersionCode(this));

        // lets the login page hand the result back to the app; before 4.2 any page's script could
        // reach every public method of the bridge, getClass included, so none is added there
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new JavaScriptInterface(this, this), "apphost");
        }
        if (savedInstanceState == null) {
            switch (platform) {
                case weibo:
                    webView.loadUrl(loginUrl("sina"));
                    break;
                case qq:
                    webView.loadUrl(loginUrl("qq"));
                    break;
            }
        }
    }

    /**
     * The sign-in page of the site; the setting seldedex.server points it at another host.
     */
    static String loginUrl(String site) {
        return System.getProperty("seldedex.server", "https://service.example") + "/index.php/login/" + site + "?rt=api";
    }

    /**
     * Whether the page is on the sign-in site: the scheme, host and port that loginUrl names.
     */
    static boolean isSignInPage(String url) {
        Uri page = Uri.parse(String.valueOf(url));
        Uri site = Uri.parse(loginUrl(""));
        return site.getScheme().equals(page.getScheme()) && site.getEncodedAuthority().equals(page.getEncodedAuthority());
    }

    @Override
    protected void onDestroy() {
        // clear all content
        webView.loadUrl("about:blank");
        // detach from parent
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViewsInLayout();
        }
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    public void onEventMainThread(ThirdPartyLoginCall response) {
        AndroidUtils.clearCookies(getApplicationContext());
        setResult(Activity.RESULT_OK);
        finish();
    }
}
