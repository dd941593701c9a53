/*
 * Opens a product page in a web view, lets page script report product details back to the app, and
 * drives back, forward, scan and add actions from on-screen buttons. start packs the URL, product
 * id, provider id and scan-button flag into the intent and logs a statistics event. onCreate reads
 * them, finishes at once if no URL extra exists, may start a local TLS proxy with a header
 * transformer and route the web view through it, configures the web view and schedules the first
 * load with a Referer header. Page script calls the apphost bridge, whose postInfo parses JSON
 * into PostInfoParam and either stores a ProductShareData or posts one to the main handler.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ProgressBar;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaStatistics;
import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.manager.ConfigManager;
import com.seldedex.android.manager.ParsingRulesListener;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.ProductShareData;
import com.seldedex.android.request.FavoriteByIdLoader;
import com.seldedex.android.ui.widget.MidasWebView;
import com.seldedex.android.util.ScanCallback;
import com.seldedex.android.util.TaobaoPatterns;
import com.seldedex.android.util.codescan.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Matcher;

/**
 * Browses a product page in a web view.
 */
public class BrowseProductActivity extends BaseActivity{

	private static final String TAG = BrowseProductActivity.class.getSimpleName();

	/**
	 * Start the activity for the given URL.
	 *
	 * @param activity The parent activity.
	 * @param productUrl The product URL to load.
	 * @param fromBill Whether to show the scan code button.
	 */
	public static void start (Activity activity, String productUrl, boolean fromBill)
	{
		// Passes no product id and provider id 0, so onCreate later tries to pull an id out of the
		// URL instead.
		start(activity, productUrl, null, 0, fromBill);
	}

	/**
	 * Start the activity and log the event.
	 * @param activity The parent activity.
	 * @param productUrl The product URL to load.
	 * @param productId The product entity ID.
	 * @param providerId The active provider's ID
	 * @param fromBill Whether to show the scan code button.
	 */
	public static void start (Activity activity, String productUrl, String productId, int providerId, boolean fromBill)
	{
		Intent intent = new Intent(activity, BrowseProductActivity.class);
		// With a null URL no extras are put, and onCreate then finishes straight away because
		// extra_product_url is missing.
		if (productUrl != null) {
			intent.putExtra("extra_product_url", productUrl);
			intent.putExtra("extra_product_id", productId);
			intent.putExtra("extra_product_provider_id", providerId);
			intent.putExtra("extra_show_scan_code", fromBill);
		}
		Frontia.getStatistics().logEvent(
				new FrontiaStatistics.Event("11",
				                           AndroidUtils.stripQuery(productUrl)));
		activity.startActivity(intent);
	}

	/**
	 * Handles the result of a code scan.
	 */
	private ScanCallback scanListener = new ScanResultHandler(this);

	/**
	 * Sets each nav button to one of two text colours depending on whether the web view can move
	 * in that direction; it does nothing once onDestroy has cleared webView.
	 */
	final void updateNavButtons() {
		if (webView != null) {
			Button btn = (Button) findViewById(R.id.button_nav_back);
			btn.setTextColor(webView.canGoBack() ? -5592406 : -11184811);

			btn = (Button) findViewById(R.id.button_nav_forward);
			btn.setTextColor(webView.canGoForward() ? -5592406 : -11184811);
		}
	}

    /**
     * Chooses between two hint texts at the JELLY_BEAN_MR2 boundary; createHintDialog places the
     * result after an optional note.
     */
    private String shortcutHint(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ?
                "亲可以自己打开程序抽屉，把小部件中的『买啥 • 扫一扫』拖到桌面哦。":"亲可以自己在桌面上长按，然后添加『买啥 • 扫一扫』的快捷方式哦。或者打开程序抽屉，把小部件中的『买啥 • 扫一扫』拖到桌面。";
    }

	/**
	 * If the configuration enables cloaking and no proxy is set, start a local proxy on a random port.
	 *
	 * @return The port of the started proxy, or 0 if none was started.
	 */
	private int startCloakProxy ()
	{
		int port = 0;
		ConfigManager.Config config = getConfigManager().getConfig(false);
		// A null config, a zero cloak value or an already running context all leave port at 0, so
		// repeated calls never start a second proxy.
		if ((config != null) && (config.getCloak() != 0) && (tlsContext == null)) {
			port = AndroidUtils.randomPort();
			// The same port given to the context is returned so onCreate can point the web view's
			// proxy at it; the transformer is added before start.
			tlsContext = new org.d.tls.TlsContext(this, port);
			tlsContext.addTransformer(new HeaderInterceptorFactory(this));
			tlsContext.start();
		}
		return port;
	}

	private void releaseTlsContext ()
	{
		// The field is cleared in every case, so a later startCloakProxy call can start a fresh
		// context.
		if (tlsContext != null) {
			tlsContext.stop();
		}
		tlsContext = null;
	}

	/**
	 * Prepare an alert dialog box with the shortcut hint.
	 *
	 * @param note Text put before the hint, may be null.
	 * @return Loaded dialog object.
	 */
	AlertDialog createHintDialog (String note)
	{
		AlertDialog.Builder abuilder = AndroidUtils.createDefaultAlertDialogBuilder(this);
		abuilder.setTitle("『扫一扫』快捷方式");

		String msg = shortcutHint();
		// The note is joined directly to the hint with no separator; a null note yields the hint
		// alone.
		abuilder.setMessage((note != null) ? note + msg : msg);
		abuilder.setPositiveButton("知道了", null);
		return abuilder.create();
	}

	/**
	 * Record the request time and load through the parsing rules manager.
	 *
	 * @param delayMillis Delay before the rule script is applied to the page.
	 */
	void loadProduct (int delayMillis)
	{
		// The timestamp is taken on each call before loadRules, and productListener receives the
		// outcome of the rule load.
		lastRequestTime = System.currentTimeMillis();
		getApp().getParsingRulesManager().loadRules(getRequestManager(), productListener, delayMillis);
	}

	public void onClickAddButtonWeb (View v)
	{
		// Ignored until page script has supplied shareData through postInfo; otherwise rules are
		// reloaded with no delay, the add button is disabled through showLoading, and a
		// LoadProductRunnable runs 500 ms later.
		if (shareData != null) {
			loadProduct(0);
			showLoading(true);
			v.postDelayed(new LoadProductRunnable(this), 500L);
		}
	}

	public void onClickBrowserScanCode (View v){
		// Request code 3 is the one onActivityResult checks for a scan result.
		if (!isAppExpired())
			CaptureActivity.start(this, 3, appPreferences.getReviewScanCode(false));
	}

	public void onClickButtonWebBack (View v)
	{
		// The null check covers clicks arriving after onDestroy has cleared webView; the buttons
		// are recoloured either way.
		if ((webView != null) && (webView.canGoBack())) {
			webView.goBack();
		}
		updateNavButtons();
	}
	public void onClickButtonWebExit (View v)
	{
		finish();
	}

	public void onClickButtonWebForward (View v)
	{
		if ((webView != null) && (webView.canGoForward())) {
			webView.goForward();
		}
		updateNavButtons();
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results go on; for request code 3 the scanned text goes to the scan
		// helper, and the statistics event is logged only when the helper reports it handled the
		// text.
		if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case 3:{
                    String s = data.getStringExtra("SCAN_RESULT");
                    if (getScanTextHelper().handleScannedText(s, scanListener)){
                        Frontia.getStatistics().logEvent(
                                new FrontiaStatistics.Event("23",
                                        AndroidUtils.stripQuery(s)));
                    }
                }
            }
            // Runs for any successful result, not only a scan, and the shortcut question is shown
            // each time while the preference still reads false.
            if (!appPreferences.getAskedScanCodeShortcut(false)) {
                showTwoButtonDialog("恭喜恭喜！又扫成功了！", "需要在桌面上安放一个『扫一扫』快捷方式吗？一按就可以直接扫哦！", "好耶！", "我自己来",
                                    new ShortcutDialogClickListener(this), new BrowseProductRetryDialogListener(this),
                                    new BrowseProductCancelListener(this));
            }
        }
    }

	@Override
	public void onBackPressed ()
	{
		// A press first stops a page that is still loading (progress bar visible), otherwise steps
		// back in history, and only then leaves the activity; each press does at most one of
		// these.
		if (webView != null) {
			if (progressBar.getVisibility() == View.VISIBLE) {
				webView.stopLoading();
				return;
			}
			if (webView.canGoBack()) {
				webView.goBack();
				return;
			}
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_browse_product);

		getActionBarHelper().init();

		Intent intent = getIntent();
		// Without a URL extra the activity finishes before any view setup, leaving webView null.
		if (intent.hasExtra("extra_product_url")) {
			productUrl = intent.getStringExtra("extra_product_url");
			productId = intent.getStringExtra("extra_product_id");
			providerId = intent.getIntExtra("extra_product_provider_id", 0);
		} else {
			finish();
			return;
		}
		// Rules are requested here with no listener and no delay, ahead of any page load;
		// loadProduct repeats the request later with productListener.
		getApp().getParsingRulesManager().loadRules(getRequestManager(), null, 0);

		webView = (MidasWebView) findViewById(R.id.mWebView);
		webView.getRootView().setBackgroundColor(android.graphics.Color.TRANSPARENT);

		// Route the web view through the local proxy when one was started.
		int port = startCloakProxy();
		if (port != 0) AndroidUtils.setWebViewProxy(webView, "localhost", port, MidasApp.class.getName());

		progressBar = (ProgressBar) findViewById(R.id.progress);
		loadingText = findViewById(R.id.text);
		loadingButton = findViewById(R.id.button);

		updateNavButtons();

        // The scan button is shown by default and hidden when the intent says so or below
        // HONEYCOMB; INVISIBLE keeps its space in the layout.
        if (!intent
                .getBooleanExtra("extra_show_scan_code", true)
                || android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
            findViewById(R.id.btn_scan_code).setVisibility(View.INVISIBLE);
        }

		if (webView != null) {

			WebSettings settings = webView.getSettings();
			settings.setDomStorageEnabled(true);
			settings.setDatabaseEnabled(true);

			// Below KITKAT an external database path is set when one is available, and the default
			// zoom is set inside the same branch.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				String dir = AndroidUtils.getExternalDatabasePath(this);
				if (dir != null) {
					settings.setDatabasePath(dir);
				}
			settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			}
			settings.setJavaScriptEnabled(true);
			settings.setBuiltInZoomControls(true);

			settings.setLoadWithOverviewMode(true);
			settings.setUseWideViewPort(true);

			webView.setWebViewClient(new BrowseWebViewClient(this));
			webView.setWebChromeClient(new WebProgressClient(this));

			// Before 4.2 any page's script could reach every public method of the bridge, getClass
			// included, so none is added there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				webView.addJavascriptInterface(new JavaScriptInterface(this), "apphost");
			}

			/*
		 		Load the page on a fresh start, delayed while a local proxy is in use.
		 	 */
			if (savedInstanceState == null) {

				// With no explicit product id, the first capture group of ITEM_ID_PATTERN found in
				// the URL is used; with no match, id stays null or empty.
				String id = productId;

				if (org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) id) && (productUrl != null)) {
					Matcher m = TaobaoPatterns.ITEM_ID_PATTERN.matcher(productUrl);
					if (m.find()) {
						id = m.group(1);
					}
				}

				// For one specific id, cookies and the web cache are cleared and caching is turned
				// off before the load.
				if ("35756178933".equalsIgnoreCase(id)) {
					AndroidUtils.clearCookies(getApplicationContext());
					settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
					webView.clearCache(true);
				}

				Map<String, String> http = new HashMap<String, String>();
				// A Referer is added whenever id is non-null, an empty id included; a null id
				// loads with an empty header map.
				if (id != null) {
					http.put("Referer", "http://s.etao.com/detail/" + id + ".html");
				}
				// Without a proxy the load is posted with no delay; with one it waits
				// scrollDelayMs, 100 ms.
				webView.postDelayed(new LoadUrlWithHeadersRunnable(this, http), tlsContext == null ? 0L : scrollDelayMs);
			}
		}

	}

	@Override
	protected void onDestroy ()
	{
		// The timer is cancelled before the web view is blanked so no scheduled task runs after
		// teardown starts.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (webView != null) {
			// Replaces the current page with an empty document before the reference is dropped.
			webView.loadData("", "text/html", "utf-8");
			webView = null;
		}
		super.onDestroy();
		// The proxy is stopped only after the base onDestroy has run.
		releaseTlsContext();
	}

	@Override
	protected void onRestoreInstanceState (Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// History comes back from the bundle that saveState wrote in onSaveInstanceState, which is
		// why onCreate skips the first load when a saved state exists.
		webView.restoreState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState (Bundle outState)
	{
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	/**
	 * Update the progress bar and the loading text.
	 * @param keep Whether loading is in progress.
	 * @param dismiss Leave the progress bar as it is.
	 */
	void setLoading (boolean keep, boolean dismiss)
	{
		// Does nothing before the views exist. With dismiss true the bar is left as it is; the
		// loading text is VISIBLE only while keep is true and the add button is GONE, and
		// INVISIBLE otherwise.
		if (progressBar != null) {

			if (!dismiss) {
				progressBar.setVisibility(keep ? View.VISIBLE : View.GONE);
			}
			loadingText.setVisibility(keep && loadingButton.getVisibility() == View.GONE ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Disable the add button and update it after a short delay.
	 * @param show Passed on to the delayed update.
	 */
	void showLoading(boolean show) {
		if (loadingButton != null) {
			// The button is disabled at once; LoadingStateRunnable, run 500 ms later with show,
			// decides what happens to it next.
			loadingButton.setEnabled(false);
			loadingButton.postDelayed(new LoadingStateRunnable(this, show), 500L);
		}
	}

	/**
	 * Needs shareData and a current user; the store id becomes an int through parseLeadingInt, and
	 * the result reaches FavoriteLoadCallback through the request manager.
	 */
	final void loadFavorite() {

		MidasUser user = getMainUserManager().getCurrentUser();
		FavoriteByIdLoader command = new FavoriteByIdLoader(
				user.getProfileUrl(), user.getTimestamp(), user.getId(),
				AndroidUtils.parseLeadingInt(shareData.getStoreId()),
				shareData.getProductId());
		command.addListener(new FavoriteLoadCallback(this));
		getRequestManager().execute(command);
	}

	/**
	 * Receives the outcome of the rule loads started by loadProduct.
	 */
	private ParsingRulesListener productListener = new ParsingRulesCallback(this);

    int providerId;
    ProductShareData shareData;
    MidasWebView webView;
    ProgressBar progressBar;
    View loadingText, loadingButton;

	String productId, productUrl;
	String currentUrl;
	/**
	 * Set by loadProduct to the wall-clock time in milliseconds.
	 */
	long lastRequestTime;
	/**
	 * Cancelled and cleared in onDestroy.
	 */
	Timer timer;

	/**
	 * Non-null only while the local proxy runs: startCloakProxy sets it, releaseTlsContext clears
	 * it, and while it is set the first page load is delayed.
	 */
	org.d.tls.TlsContext tlsContext;
	/**
	 * Built on the thread that constructs the activity, so work the bridge posts through it runs
	 * there rather than on the thread that calls the bridge.
	 */
	Handler handler = new Handler();
	{
		// The instance initializer runs before onCreate and clears the title bar layout, turns off
		// the base class transition flag and hides the status bar.
		titleBarLayout = 0;
		animateTransitions = false;
		setStatusBarVisible(false);
	}

	// 3 seconds
	static int hintDelayMs = 3000 ;

	static int timeoutMs = 4000;

	/**
	 * Delay in milliseconds before the first load when a proxy is running.
	 */
	private static int scrollDelayMs = 100;
	static int loadDelayMs = 1000;

	/**
	 * Bridge registered as apphost from JELLY_BEAN_MR1 on; debug always posts to activity.handler,
	 * while postInfo either replaces shareData directly or posts a PageStateUpdateRunnable.
	 */
	class JavaScriptInterface {
	    final BrowseProductActivity activity;

	    JavaScriptInterface (BrowseProductActivity activity) {
	        super();
	        this.activity = activity;
	    }

	    private void postInfoInternal (String itemProviderId, String itemEntityId,
	                                   String itemTitle, String itemPrice,
	                                   String initialImageUrl, String itemProductCategory) {
	        // Nothing happens unless the raw image string and the title are non-blank and at least
	        // one URL was parsed.
	        ArrayList<String> imageUrls = ProductShareData.parseImageUrls(initialImageUrl);
	        if (!org.apache.commons.lang3.StringUtils.isBlank(initialImageUrl)
	                && !org.apache.commons.lang3.StringUtils.isBlank(itemTitle)
	                && imageUrls.size() > 0) {
	            // While no shareData exists the report is posted to the handler; later reports
	            // replace shareData only with at least as many image URLs, so 3 images replace 2
	            // or 3 but not 4.
	            if (activity.shareData != null) {
	                ProductShareData test = new ProductShareData(itemProviderId, itemEntityId,
	                        itemTitle, itemPrice, imageUrls, itemProductCategory);
	                if (activity.shareData.getImageUrls().size() <= test.getImageUrls().size()) {
	                    activity.shareData = test;
	                }
	            } else {
	                activity.handler.post(
	                        new PageStateUpdateRunnable(this,
	                                itemEntityId, itemProviderId, itemTitle,
	                                itemPrice, imageUrls,
	                                itemProductCategory));
	            }
	        }
	    }

	    @android.webkit.JavascriptInterface
	    public void debug (String temp) {
	        // The argument is ignored; every call queues a ReloadScriptRunnable on the handler.
	        activity.handler.post(new ReloadScriptRunnable(this));
	    }

	    // -----------------------------------------------------------------------------------Javascript Interface
	    @android.webkit.JavascriptInterface
	    public void postInfo (String json) {
	        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
	        // Any exception thrown while parsing or handling the JSON is caught and dropped, and
	        // the call just returns.
	        try {
	            PostInfoParam val = gson
	                    .fromJson(json, PostInfoParam.class);
	            postInfoInternal(val.getIpid(),
	                    val.getIeid(),
	                    val.getItl(),
	                    val.getIp(),
	                    val.getIu(),
	                    val.getIcy());
	        } catch (Exception e) {
	        }
	    }
	}

	/**
	 * Shape of the JSON posted by page script; Gson fills each string field from the JSON key of
	 * the same name.
	 */
	static class PostInfoParam {

	    private String icy;

	    private String ieid;

	    private String ip;

	    private String ipid;

	    private String itl;

	    private String iu;

	    // The page's JSON fills the other fields; Gson leaves this one alone.
	    final transient JavaScriptInterface javaScriptInterface;

	    PostInfoParam (JavaScriptInterface javaScriptInterface) {
	        super();
	        this.javaScriptInterface = javaScriptInterface;
	    }

	    public String getIcy () {
	        return icy;
	    }

	    public String getIeid () {
	        return ieid;
	    }

	    public String getIp () {
	        return ip;
	    }

	    public String getIpid () {
	        return ipid;
	    }

	    public String getItl () {
	        return itl;
	    }

	    public String getIu () {
	        return iu;
	    }

	    public void setIcy (String icy) {
	        this.icy = icy;
	    }

	    public void setIeid (String ieid) {
	        this.ieid = ieid;
	    }

	    public void setIp (String ip) {
	        this.ip = ip;
	    }

	    public void setIpid (String ipid) {
	        this.ipid = ipid;
	    }

	    public void setItl (String itl) {
	        this.itl = itl;
	    }

	    public void setIu (String iu) {
	        this.iu = iu;
	    }
	}
}
