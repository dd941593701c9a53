package com.seldedex.android.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.manager.AppPreferences;
import com.seldedex.android.manager.CollectionManager;
import com.seldedex.android.manager.ConfigManager;
import com.seldedex.android.manager.FavoriteProductCache;
import com.seldedex.android.manager.FileUploadManager;
import com.seldedex.android.manager.FriendListManager;
import com.seldedex.android.manager.TrendingProductList;
import com.seldedex.android.manager.TutorialPrefs;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.ui.widget.ListViewScroller;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Base of the app's screens. Dependencies are injected from the app's object graph at the start of
 * onCreate. The flags below are set by subclass constructors; titleBarLayout may also be set in
 * onCreate before setContentView, which puts it into the action bar.
 */
public abstract class BaseActivity extends com.zenrobex.android.common.activity.BaseActivity
        implements BaseActivityHost, AppHolder {

    protected boolean requiresLogin = false;
    protected boolean fullScreen = false;
    protected boolean showActionBar = true;
    protected boolean showOverflowMenu = true;
    protected boolean animateTransitions = true;
    protected boolean homeButtonEnabled = true;
    protected boolean swipeEnabled = true;
    private boolean menuEnabled = true;
    private boolean destroyed;
    private boolean waitingForNetwork;

    /**
     * Custom action-bar layout; 0 hides the action bar.
     */
    protected int titleBarLayout = R.layout.app_title_bar;

    /**
     * The drop-down shown and hidden by the title bar's more button, if the screen has one.
     */
    public View menuMoreView;

    @Inject public AppPreferences appPreferences;
    @Inject public AppPreferences alertsManager;
    @Inject protected TutorialPrefs tutorialPrefs;
    @Inject public FileUploadManager fileUploadManager;
    @Inject public TrendingProductList trendingProductList;
    @Inject protected RequestManager requestManager;
    @Inject protected EventBus eventBus;
    @Inject protected UserManager userManager;
    @Inject protected ConfigManager configManager;
    @Inject protected CollectionManager collectionManager;
    @Inject protected FavoriteProductCache productCache;
    @Inject protected FriendListManager friendListManager;

    private GestureDetectorCompat gestureDetector;
    private final ScanTextHelper scanTextHelper = new ScanTextHelper();
    private final ActionBarHelper actionBarHelper = new ActionBarHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first: the common base reads tracker and preferences, and subclasses
        // read the managers right after super.onCreate.
        getApp().getObjectGraph().inject(this);
        if (!showActionBar) {
            noTitle = true;
        }
        super.onCreate(savedInstanceState);
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (!animateTransitions) {
            overridePendingTransition(0, 0);
        }
        requestManager.start(this);
        if (!userManager.isInitialized()) {
            userManager.init();
        }
        if (requiresLogin && !userManager.hasUser()) {
            getApp().launchLanding(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        requestManager.stop();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStatisticsEnabled()) {
            Frontia.getStatistics().pageviewStart(this, getClass().getName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isStatisticsEnabled()) {
            Frontia.getStatistics().pageviewEnd(this, getClass().getName());
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!animateTransitions) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTitleBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTitleBar();
    }

    /**
     * Puts titleBarLayout into the action bar (or hides the bar) and wires its back button and
     * title tap.
     */
    void initTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        if (noTitle || actionBar == null) {
            return;
        }
        if (titleBarLayout == 0) {
            actionBar.hide();
            return;
        }
        AndroidUtils.configureActionBar(actionBar, titleBarLayout);
        initBackButton();
        View titleBar = getRootView().findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setOnClickListener(new SafeClickListener(this));
        }
        setHomeButtonVisible(homeButtonEnabled);
    }

    /**
     * The action bar's custom view, or null when there is none.
     */
    public View getRootView() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar != null ? actionBar.getCustomView() : null;
    }

    public void setTitleAndButtons(String title, boolean showBack, boolean showAction) {
        applyTitle(title, showBack, showAction, 0);
    }

    /**
     * Sets the title bar's text and buttons. A non-zero extraMenuId shows that button, which
     * toggles menuMoreView.
     */
    public void applyTitle(String title, boolean showBack, boolean showAction, int extraMenuId) {
        View bar = getRootView();
        if (bar == null) {
            return;
        }
        TextView titleView = (TextView) bar.findViewById(R.id.title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        setHomeButtonVisible(showBack);
        View action = bar.findViewById(R.id.action_bar_item_more);
        if (action != null) {
            action.setVisibility(showAction && showOverflowMenu ? View.VISIBLE : View.GONE);
            action.setOnClickListener(new ActionClickListener(this));
        }
        if (extraMenuId != 0) {
            View more = bar.findViewById(extraMenuId);
            if (more != null) {
                more.setVisibility(View.VISIBLE);
                more.setOnClickListener(new ToggleClickListener(this));
            }
        }
    }

    static void handleActionClick(BaseActivity host) {
        host.openOptionsMenu();
    }

    public void setMenuMoreVisible(boolean visible) {
        if (menuMoreView != null) {
            menuMoreView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMenuEnabled(boolean enabled) {
        menuEnabled = enabled;
    }

    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        return menuEnabled && super.onPrepareOptionsMenu(menu);
    }

    public void setHomeButtonVisible(boolean visible) {
        View bar = getRootView();
        View up = bar == null ? null : bar.findViewById(R.id.up);
        if (up != null) {
            up.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Called before onCreate by some screens, so it only sets the flag that onCreate applies.
     */
    public void setStatusBarVisible(boolean visible) {
        fullScreen = !visible;
    }

    /**
     * Screens that need the network wait in a cancelable dialog while it is lost.
     */
    @Override
    public void onNetworkLost() {
        if (networkRequired && isActivityResumed()) {
            showProgress(R.string.network_lost_start, true);
            progressDialog.setOnCancelListener(new CancelListener(this));
            waitingForNetwork = true;
        }
    }

    @Override
    public void onNetworkRestored() {
        if (waitingForNetwork) {
            waitingForNetwork = false;
            dismissProgress();
        }
    }

    /**
     * Hook for a tap on the title bar (screens scroll their list to the top).
     */
    public void onTitleClicked() {
    }

    @Override
    protected int getBackButtonId() {
        return R.id.up;
    }

    @Override
    protected int getBackButtonFallbackId() {
        return R.id.btn_back;
    }

    @Override
    protected CharSequence getDialogTitle() {
        return getString(R.string.general_alert_title);
    }

    @Override
    protected CharSequence getDialogMessage() {
        return getString(R.string.error_unknown_network);
    }

    public MidasApp getApp() {
        return (MidasApp) getApplication();
    }

    public MidasApp getMidasApp() {
        return getApp();
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public RequestManager getEventBus() {
        return requestManager;
    }

    public EventBus getRequestExecutor() {
        return eventBus;
    }

    public EventBus getUiEventBus() {
        return eventBus;
    }

    public EventBus getListenerRegistry() {
        return eventBus;
    }

    public UserManager getMainUserManager() {
        return userManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public CollectionManager getPageManager() {
        return collectionManager;
    }

    public CollectionManager getCollectionManager() {
        return collectionManager;
    }

    public FriendListManager getFriendListManager() {
        return friendListManager;
    }

    public FavoriteProductCache getProductCache() {
        return productCache;
    }

    public ScanTextHelper getScanTextHelper() {
        return scanTextHelper;
    }

    public ActionBarHelper getActionBarHelper() {
        return actionBarHelper;
    }

    /**
     * True when the scanned URL is a web page's sign-in code ("login/code?..."): the code is sent
     * with the signed-in user (WebLoginByCodeTask), so that page signs in as this user.
     */
    public boolean handleQrCodeUrl(String url) {
        int start = url == null ? -1 : url.indexOf("login/code?");
        MidasUser user = userManager.getCurrentUser();
        if (start < 0 || user == null) {
            return false;
        }
        requestManager.execute(new com.seldedex.android.request.WebLoginByCodeTask(user.getProfileUrl(),
                user.getTimestamp(), user.getId(), url.substring(start)));
        return true;
    }

    public ImageLoaderHelper getImageLoader() {
        return getApp().getEngine();
    }

    protected MidasUser getCurrentUser() {
        return userManager.getCurrentUser();
    }

    public void bindListView(ListView listView) {
        getImageLoader().enablePauseOnScroll(listView);
    }

    public void prepareListView(ListView listView) {
        ListViewScroller.scrollToTop(listView);
    }

    /**
     * Hook called when a list of this screen starts loading from its first page.
     */
    public void onReloadStarted() {
    }

    public boolean isStatisticsEnabled() {
        return true;
    }

    public void enableKeyboardAdjust() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void disableKeyboardAdjust() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void hideKeyboard() {
        AndroidUtils.hideKeyboard(getWindow().getDecorView());
    }

    public void shareProduct(Product product) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, product.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, product.getTitle() + " " + product.getUrl());
        startActivity(Intent.createChooser(intent, product.getTitle()));
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    /**
     * A debuggable build (android:debuggable), where the home screen skips the code scanner.
     */
    public boolean isDebugMode() {
        return (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Drops the cached collections and favorites, so the next screens load them again.
     */
    public void releaseManagers() {
        collectionManager.clearCollections();
        productCache.clearCache();
    }

    /**
     * The screen was started from the scan-code shortcut.
     */
    public boolean needsRefresh() {
        return getIntent().getBooleanExtra("extra_scan_code", false);
    }

    protected void initGestureDetector() {
        gestureDetector = new GestureDetectorCompat(this, new SwipeGestureListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A horizontal fling. A swipe to the right closes the screen where swipeEnabled.
     */
    protected void onSwipe(boolean right, MotionEvent e1, MotionEvent e2) {
        if (swipeEnabled && right) {
            finish();
        }
    }
}
