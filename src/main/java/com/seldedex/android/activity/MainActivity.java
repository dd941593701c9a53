/*
 * Runs the app's main screen: a trending list and a feed list, each held in a fragment, inside a
 * DrawerLayout with a left menu drawer and a right drawer, plus overlay popups for upgrades, a PC
 * notice and help. The static start, startWithScanResult and launch methods put extras on an
 * intent. onCreate reads them on a fresh start and onNewIntent reads them when the running
 * instance is reused, to go home, open the scanner or handle a scan result. Each popup locks the
 * drawers closed while shown and unlocks them when hidden. Upgrade checks run on create, on every
 * start and after the network returns. A download-complete receiver is held while an APK download
 * is pending. Unread alert counts arrive as events and switch the tip and prompt views.
 */
package com.seldedex.android.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaStatistics;
import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.event.NetworkRestoredEvent;
import com.zenrobex.android.common.utility.AppUpgrader;
import com.zenrobex.android.common.utility.UpgradeListener;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.event.AlertsReadEvent;
import com.seldedex.android.event.ConfigUpdatedEvent;
import com.seldedex.android.event.MainUserUpdatedEvent;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.Gender;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.NewAlertCountLoader;
import com.seldedex.android.ui.pulltorefresh.PullToRefreshAttacher;
import com.seldedex.android.ui.helper.MainViewCallbacks;
import com.seldedex.android.ui.widget.ClipboardMonitoringEditText;
import com.seldedex.android.ui.widget.ColoredClickSpan;
import com.seldedex.android.util.ScanCallback;
import com.seldedex.android.util.codescan.CaptureActivity;

public class MainActivity extends BaseActivity implements MainViewCallbacks {

    /**
     * Intent extra keys shared by the static launch methods, onCreate and onNewIntent.
     */
    private static final String EXTRA_GO_HOME = "extra_go_home";
    private static final String EXTRA_SCAN_CODE = "extra_scan_code";
    private static final String EXTRA_SHOW_SPLASH = "extra_show_splash";
    private static final String EXTRA_SCAN_RESULT = "extra_scan_result";

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate, so the shown tab and
     * the upgrade flag survive recreation.
     */
    private static final String PARAM_TAB_TO_SHOW = "show_fragment";
    private static final String PARAM_IS_UPGRADE_CHECKED = "upgrade_checked";

    /**
     * Store home pages opened by the web store buttons through openProductPage.
     */
    private static final String LINK_TMALL = "http://tmall.com";
    private static final String LINK_TMALLHK = "http://tmall.hk";
    private static final String LINK_JD = "http://m.jd.com";
    private static final String LINK_TB = "http://m.taobao.com";
    private static final String LINK_AMZUS = "http://amazon.com";

    /**
     * Tab ids held in currentTab. Code that branches on them treats any non-feed value as
     * trending, as onRefreshStarted does.
     */
    private static final int LIST_TRENDING = 1;
    private static final int LIST_FEED = 0;

    DrawerLayout drawerLayout;

    private View genderIndicator;
    private ImageView userAvatar;
    private ImageButton mainListSwitchButton;

    private int currentTab;
    private boolean upgradeChecked;

    private TrendingFragment trendingFragment;
    private FeedFragment feedFragment;
    private PullToRefreshAttacher pullToRefresh;

    private boolean tipsShown;
    private boolean alertsPromptShown;

    /**
     * Set by loadPics and cleared by clearPicViews, so it tells whether the sample pictures hold
     * drawables.
     */
    boolean picsLoaded = false;

    /**
     * -1 until the first AlertsReadEvent arrives. loadAlertCount treats -1 and 0 alike (both are
     * <= 0), so an unloaded count does not block a refresh.
     */
    private long unreadCount = -1;
    /**
     * Starts at 0 so the first non-forced loadAlertCount passes the 15-second throttle.
     */
    private long lastUserCheckTime = 0;

    private DrawerLayout.DrawerListener drawerListener = new MainDrawerListener(this);

    private TextView.OnEditorActionListener editorActionListener = new EditorActionListenerImpl(this);

    ScanCallback scanCallback = new ScanResultListener(this);

    /**
     * Non-null exactly while registered: registerDownloadReceiver sets it, and
     * unregisterDownloadReceiver unregisters it and nulls it.
     */
    protected BroadcastReceiver downloadReceiver = null;
    protected UpgradeListener upgradeListener = new UpgradeListenerImpl(this);

    /**
     * Flags read by the base activity. They are set in the constructor so they are in place before
     * onCreate runs.
     */
    public MainActivity() {
        homeButtonEnabled = false;
        swipeEnabled = false;
    }

    /**
     * onBackPressed uses this to decide whether back should first hide the product URL entry.
     */
    final boolean isProductUrlShown() {
        return findViewById(R.id.layout_product_url).getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the right drawer first so the two drawers are never open together.
     */
    public void onClickOpenMenu(View v) {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    public void onClickProfile(View v) {
        FragmentActivity.startProfile(this, getMainUserManager().getCurrentUser());
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    public void onClickDiscoverPeople(View v) {
        FragmentActivity.launchDiscoverPeople(this, getMainUserManager().getCurrentUser());
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    public void onClickShowAlerts(View v) {

        AlertsActivity.start(this);
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    public void onClickSettings(View v) {
        FragmentActivity.launchSettings(this);
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public boolean toggleMenuMore() {
        // Acts only while the left drawer is unlocked; a popup or help mask keeps it locked
        // closed. Left is not opened while right is open. Always reports the call as handled.
        if (drawerLayout.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }
        return true;
    }

    public void onClickBrowseProduct(View v) {
        PhotoSourceActivity.launchForResult(this);
    }

    public void onClickMainListSwitch(View v) {
        // Flips between the two tabs, e.g. currentTab 1 (trending) shows tab 0 (feed).
        showTab(LIST_TRENDING == currentTab ? LIST_FEED : LIST_TRENDING, null);

        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    public void onClickDismissAlert(View v) {
        // Storing the current count as muted keeps the prompt hidden:
        // onEventMainThread(AlertsReadEvent) only shows it while the muted count is 0, and only a
        // zero-count event resets it.
        setAlertsPromptVisible(false);
        alertsManager.setMuteAlertUnreadCount(unreadCount);
    }

    public void onClickHelpWeChat(View v) {
        // The help mask exists only in some layouts, hence the null check before showing the
        // WeChat panel.
        if (findViewById(R.id.layoutHelpMask) != null) {
            showHelpMask(true, false, false);
            tutorialPrefs.setWeChatHelpShown();
        }
    }

    public void onClickDismissHelp(View v) {
        View layout = findViewById(R.id.layoutHelpMask);

        if (layout != null) {
            // When a tutorial slide was on screen and the tutorial is not yet marked seen: if the
            // right drawer is already open, the tutorial counts as seen; otherwise the drawer is
            // opened 500 ms later, after the mask below has gone.
            if (findViewById(R.id.help_slides).getVisibility() == View.VISIBLE && !tutorialPrefs.hasSeenTutorialPost()) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    tutorialPrefs.markSeenTutorialPost();
                } else {
                    layout.postDelayed(new OpenDrawerTask(this), 500L);
                }
            }
            showHelpMask(false, false, false);
        }
    }

    public void onClickDismissPCDialog(View v) {
        showPcPopup(false);
    }

    public void onClickShowPCDialog(View v) {
        drawerLayout.closeDrawer(Gravity.LEFT);
        showPcPopup(true);
    }

    public void onClickProduct1(View v) {
        openProductPage("http://item.taobao.com/item.htm?id=13486913231");
    }

    public void onClickProduct2(View v) {
        openProductPage("http://item.taobao.com/item.htm?id=13905223717");
    }

    public void onClickProduct3(View v) {
        openProductPage("http://item.taobao.com/item.htm?id=35756178933");
    }

    public void onClickProduct4(View v) {
        openProductPage("http://item.taobao.com/item.htm?id=13486913231");
    }

    public void onClickProduct5(View v) {
        openProductPage("http://item.taobao.com/item.htm?id=14801604411");
    }

    public void onClickProduct6(View v) {
        openProductPage("http://item.taobao.com/item.htm?id=35582928961");
    }

    public void onClickWebStoreTMGJ(View v) {
        openProductPage(LINK_TMALLHK);
    }

    public void onClickWebStoreTM(View v) {
        openProductPage(LINK_TMALL);
    }

    public void onClickWebStoreJD(View v) {
        openProductPage(LINK_JD);
    }

    public void onClickWebStoreTB(View v) {
        openProductPage(LINK_TB);
    }

    public void onClickWebStoreAMZUS(View v) {
        openProductPage(LINK_AMZUS);
    }

    /**
     * Opens the page in the product browser and closes the drawers. Returns whether it opened.
     */
    final boolean openProductPage(String url) {
        BrowseProductActivity.start(this, url, true);
        drawerLayout.closeDrawers();
        return true;
    }

    /**
     * The APK download has ended: the downloading popup goes and the receiver is released.
     */
    final void hideDownloadProgress() {
        showUpgradePopup(false, false, null, null);
        unregisterDownloadReceiver();
    }

    /**
     * The upgrader has queued an APK download, so its completion must be received.
     */
    final void onUpgradeCheckInterval() {
        registerDownloadReceiver();
    }

    /**
     * Registers at most once. Repeated calls, from onCreate and from the upgrader, return the
     * receiver already held.
     */
    final BroadcastReceiver registerDownloadReceiver() {
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadCompleteReceiver(this);
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        return downloadReceiver;
    }

    /**
     * Drops the sample picture drawables so their memory can be freed, and resets picsLoaded so
     * they load again later.
     */
    final void clearPicViews() {
        picsLoaded = false;

        ((ImageView) findViewById(R.id.image_method)).setImageDrawable(null);
        ((ImageView) findViewById(R.id.pic1)).setImageDrawable(null);
        ((ImageView) findViewById(R.id.pic2)).setImageDrawable(null);
        ((ImageView) findViewById(R.id.pic3)).setImageDrawable(null);
        ((ImageView) findViewById(R.id.pic4)).setImageDrawable(null);
        ((ImageView) findViewById(R.id.pic5)).setImageDrawable(null);
        ((ImageView) findViewById(R.id.pic6)).setImageDrawable(null);
    }

    /**
     * On restore (bundle non-null) the fragment manager has already recreated the fragments, so
     * they are looked up by container. Adding new ones would stack duplicates. Only the requested
     * tab's fragment is then created, if still missing. Tabs are switched by visibility rather
     * than replaced, so the hidden fragment keeps its state.
     */
    private void showTab(int tab, Bundle bundle) {
        if (bundle != null) {
            if (trendingFragment == null) {
                trendingFragment = (TrendingFragment) getSupportFragmentManager().findFragmentById(R.id.trending_container);
            }
            if (feedFragment == null) {
                feedFragment = (FeedFragment) getSupportFragmentManager().findFragmentById(R.id.feed_container);
            }
        }

        if (LIST_FEED == tab && feedFragment == null) {
            feedFragment = new FeedFragment();

            // The fragment is added to its own container, which the visibility lines below show or
            // hide.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.feed_container, feedFragment);
            ft.commit();
        } else if (LIST_TRENDING == tab && trendingFragment == null) {
            trendingFragment = new TrendingFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.trending_container, trendingFragment);
            ft.commit();
        }

        updateSwitchButton(tab);

        findViewById(R.id.trending_container).setVisibility(LIST_TRENDING == tab ? View.VISIBLE : View.GONE);

        findViewById(R.id.feed_container).setVisibility(LIST_FEED == tab ? View.VISIBLE : View.GONE);

        currentTab = tab;
    }

    /**
     * CLEAR_TOP brings an existing instance to the front and hands it this intent through
     * onNewIntent, where EXTRA_GO_HOME switches to trending and closes the drawers.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, MainActivity.class);

        intent.putExtra(EXTRA_GO_HOME, true);

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * The extra is only added when a result exists, since onCreate and onNewIntent test hasExtra
     * rather than the value.
     */
    public static void startWithScanResult(Context activity, Intent scanResult) {
        Intent intent = new Intent(activity, MainActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (scanResult != null) {
            intent.putExtra(EXTRA_SCAN_RESULT, scanResult);
        }
        activity.startActivity(intent);
    }

    /**
     * Each flag is added only when true; readers default missing extras to false.
     */
    public static void launch(Context activity, boolean showSplash, boolean openScanner) {
        Intent intent = new Intent(activity, MainActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (showSplash) {
            intent.putExtra(EXTRA_SHOW_SPLASH, showSplash);
        }

        if (openScanner) {
            intent.putExtra(EXTRA_SCAN_CODE, openScanner);
        }

        activity.startActivity(intent);
    }

    /**
     * Showing hides the PC popup first because both use layoutPopupMask. With confirmation, it
     * shows the buttons and the description when non-empty. Without, it shows a downloading notice
     * with a clickable link. Hiding unlocks the drawers and detaches the three dialog button
     * listeners.
     */
    final void showUpgradePopup(boolean show, boolean needConfirmation, String description, String url) {
        View popupMask = findViewById(R.id.layoutPopupMask);

        if (show) {
            showPcPopup(false);

            if (popupMask != null) {
                popupMask.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.layoutUpgrade).setVisibility(View.VISIBLE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            TextView textViewSubTitle = (TextView) findViewById(R.id.textDialogSubtitle);
            TextView textViewTitle = (TextView) findViewById(R.id.textDialogTitle);

            if (needConfirmation) {
                textViewTitle.setText(R.string.dialog_upgrade_title);

                findViewById(R.id.layoutDialogButtons).setVisibility(View.VISIBLE);

                if (org.apache.commons.lang3.StringUtils.isNotEmpty(description)) {
                    textViewSubTitle.setText(description);
                }
            } else {
                textViewTitle.setText(R.string.dialog_upgrade_title_downloading);
                findViewById(R.id.layoutDialogButtons).setVisibility(View.GONE);

                String notice = "" + getString(R.string.dialog_upgrade_downloading);
                String noticeSub = "点击下载【买啥】最新版本";
                // The text is notice, then link text, then a newline. The span below covers only
                // the link text: with a 10-char notice and a 12-char link it spans indices 10 to
                // 22, leaving the newline unstyled.
                SpannableString subTitle = new SpannableString(notice + noticeSub + "\n");

                // Clicking the link text goes to UrlOpenDialog with the download url.
                ColoredClickSpan colorText = new ColoredClickSpan(0, noticeSub, new UrlOpenDialog(this, this, url), getResources().getColor(R.color.default_link_color));

                subTitle.setSpan(colorText, notice.length(), notice.length() + noticeSub.length(), 0);

                textViewSubTitle.setText(subTitle);
                // Without a LinkMovementMethod the TextView does not pass taps to the click span.
                textViewSubTitle.setMovementMethod(new LinkMovementMethod());
            }
        } else {
            if (popupMask != null) {
                popupMask.setVisibility(View.GONE);
            }

            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            findViewById(R.id.layoutUpgrade).setVisibility(View.GONE);

            findViewById(R.id.btnDialogCancel).setOnClickListener(null);
            findViewById(R.id.btnDialogMaybe).setOnClickListener(null);
            findViewById(R.id.btnDialogOK).setOnClickListener(null);
        }
    }

    /**
     * showSlide1 wins over showSlide2; with neither, the WeChat panel shows instead. All three
     * parts are hidden first, so only one is ever visible. Does nothing when the layout has no
     * help mask.
     */
    final void showHelpMask(boolean show, boolean showSlide1, boolean showSlide2) {
        View popupMask = findViewById(R.id.layoutHelpMask);

        ImageView slides = (ImageView) findViewById(R.id.help_slides);

        View wechatPanel = findViewById(R.id.help_wechat);

        View buttonDismiss = findViewById(R.id.btn_help_dismiss);

        if (popupMask != null) {
            popupMask.setVisibility(show ? View.VISIBLE : View.GONE);
            slides.setVisibility(View.GONE);
            wechatPanel.setVisibility(View.GONE);

            buttonDismiss.setVisibility(View.GONE);

            if (show) {
                if (showSlide1) {
                    slides.setVisibility(View.VISIBLE);
                    buttonDismiss.setVisibility(View.VISIBLE);

                    slides.setImageResource(R.drawable.help1);
                } else if (showSlide2) {
                    slides.setVisibility(View.VISIBLE);
                    buttonDismiss.setVisibility(View.VISIBLE);

                    slides.setImageResource(R.drawable.help2);
                } else {
                    wechatPanel.setVisibility(View.VISIBLE);
                }
            } else {
                // Releases the slide image when the mask hides.
                slides.setImageDrawable(null);
            }

            // While slide 2 is shown the drawer lock is left as it was; every other call locks on
            // show and unlocks on hide.
            if (!(show && showSlide2)) {
                drawerLayout.setDrawerLockMode(show ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    }

    /**
     * The button advertises the other tab: on the feed it shows the trending label and icon, and
     * the reverse. An unknown tab leaves both ids at 0.
     */
    private void updateSwitchButton(int tab) {
        int iconResId = 0;
        int labelResId = 0;

        switch (tab) {
            case LIST_FEED:
                iconResId = R.drawable.title1;
                labelResId = R.string.button_trending;
                break;
            case LIST_TRENDING:
                iconResId = R.drawable.title2;
                labelResId = R.string.button_feed;
                break;
        }

        mainListSwitchButton.setImageResource(iconResId);
        ((Button) findViewById(R.id.menuMainSwitch)).setText(labelResId);
    }

    /**
     * Expects a non-null intent carrying the SCAN_RESULT string. Text the scan helper can act on
     * is logged as a statistics event with its query stripped. Any other text is placed in the
     * product URL field, which is then shown.
     */
    private void handleScanResult(Intent data) {

        String scanResult = data.getStringExtra("SCAN_RESULT");

        if (scanResult != null) {
            if (getScanTextHelper().handleScannedText(scanResult, scanCallback)) {
                Frontia.getStatistics().logEvent(new FrontiaStatistics.Event("23", AndroidUtils.stripQuery(scanResult)));
            } else {
                ((EditText) findViewById(R.id.edit_product_url)).setText(scanResult);
                setProductUrlVisible(true);
            }
        }
    }

    /**
     * Swaps two pairs: the add button against the URL entry layout, and the method view against
     * the website list. Showing also sets the method image, focuses the field and raises the
     * keyboard; hiding drops the image.
     */
    final void setProductUrlVisible(boolean visible) {
        findViewById(R.id.btn_add_product).setVisibility(visible ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_product_url).setVisibility(visible ? View.VISIBLE : View.GONE);

        findViewById(R.id.scrollViewMethod).setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.scrollViewWebsiteList).setVisibility(!visible ? View.VISIBLE : View.GONE);

        if (visible) {
            ((ImageView) findViewById(R.id.image_method)).setImageResource(R.drawable.method);

            View productUrlView = findViewById(R.id.edit_product_url);

            productUrlView.requestFocus();

            AndroidUtils.showKeyboardAfterFocus(productUrlView);
        } else {
            ((ImageView) findViewById(R.id.image_method)).setImageDrawable(null);
        }
    }

    // Loads either the first four sample pictures or the last two.
    final void loadPics(boolean secondSet) {
        picsLoaded = true;

        if (!secondSet) {
            ((ImageView) findViewById(R.id.pic1)).setImageResource(R.drawable.pic1);
            ((ImageView) findViewById(R.id.pic2)).setImageResource(R.drawable.pic2);
            ((ImageView) findViewById(R.id.pic3)).setImageResource(R.drawable.pic3);
            ((ImageView) findViewById(R.id.pic4)).setImageResource(R.drawable.pic4);
        } else {
            ((ImageView) findViewById(R.id.pic5)).setImageResource(R.drawable.pic5);
            ((ImageView) findViewById(R.id.pic6)).setImageResource(R.drawable.pic6);
        }
    }

    /**
     * Delay is 24 hours, or 0 when now is true. The immediate delay is 0.2 hours (12 minutes) in
     * debug mode and 2 hours otherwise. When the upgrader reports a check as scheduled, the config
     * records it.
     */
    private void checkForUpgrade(boolean now) {
        float upgradeDelayHour = (now) ? 0 : 18 + 6;
        float upgradeDelayHourImmediate = (isDebugMode()) ? 0.2F : 2;

        if (AppUpgrader.checkForUpdate(this, false, true, upgradeListener, null,
                getString(R.string.app_name),
                "application/cn.midas.upgradepackage",
                upgradeDelayHour, upgradeDelayHourImmediate, false)
        ) {
            getConfigManager().setUpgradeScheduled(true);
        }
    }

    /**
     * Shares layoutPopupMask with the upgrade popup; both views are null-checked, but the drawer
     * lock always follows show.
     */
    private void showPcPopup(boolean show) {
        View popupMask = findViewById(R.id.layoutPopupMask);

        if (popupMask != null) {
            popupMask.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        View popup = findViewById(R.id.layoutPopupPC);

        if (popup != null) {
            popup.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        drawerLayout.setDrawerLockMode(show ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * INVISIBLE rather than GONE keeps the tip images' layout space when hidden. The flag is
     * stored even when the views are missing.
     */
    private void setTipsVisible(boolean visible) {

        tipsShown = visible;

        View tipView = findViewById(R.id.image_tips);

        if (tipView != null) {
            int value = View.VISIBLE;

            if (!visible) {
                value = View.INVISIBLE;
            }

            tipView.setVisibility(value);
            findViewById(R.id.imageTipSystem).setVisibility(value);
        }
    }

    /**
     * Stores the flag even when the layout is missing, and hides with GONE.
     */
    private void setAlertsPromptVisible(boolean visible) {

        alertsPromptShown = visible;

        View layout = findViewById(R.id.alerts_prompt_layout);

        if (layout != null) {
            layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // Without force, only reloads when nothing is unread and at most every 15 seconds.
    private void loadAlertCount(boolean forceRefresh) {

        // E.g. with unreadCount 0 and the last check 10 s ago it skips; at 16 s it reloads. The
        // time is stamped before the user check, so a missing user still counts as a check.
        if (forceRefresh || (unreadCount <= 0 && System.currentTimeMillis() - lastUserCheckTime >= 15000L)) {
            lastUserCheckTime = System.currentTimeMillis();

            MidasUser user = getMainUserManager().getCurrentUser();
            if (user != null) {
                NewAlertCountLoader loader = new NewAlertCountLoader(user.getProfileUrl(), user.getTimestamp(), user.getId());
                // The result comes back through AlertsReadCallback; the unread count itself is set
                // by onEventMainThread(AlertsReadEvent).
                loader.addListener(new AlertsReadCallback(this));
                getRequestManager().execute(loader);
            }
        }
    }

    /**
     * Does nothing in debug mode. Below Honeycomb it falls back to the URL entry with a no-scan
     * tip. Otherwise it starts the scanner with request code 3, which onActivityResult routes to
     * handleScanResult.
     */
    private void openScanner(boolean forced) {
        if (!isDebugMode()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                setProductUrlVisible(true);
                ((TextView) findViewById(R.id.post_product_tip)).setText(R.string.post_product_tip_no_scan);
            } else {
                CaptureActivity.start(this, 3, forced || alertsManager.getReviewScanCode(false));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                handleScanResult(data);
            } else if (requestCode == 103 && data != null) {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        }
    }

    @Override
    protected void onSwipe(boolean fromRightToLeft, MotionEvent e1, MotionEvent e2) {
        super.onSwipe(fromRightToLeft, e1, e2);

        if (drawerLayout.isDrawerVisible(Gravity.LEFT) || drawerLayout.isDrawerVisible(Gravity.RIGHT)) {
            return;
        }

        if (currentTab == LIST_TRENDING && trendingFragment != null) {
            trendingFragment.onTopicFling(fromRightToLeft, e1, e2);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT) || drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else {
            if (LIST_TRENDING == currentTab && trendingFragment.isSwipeEnabled()) {
                return;
            }

            if (isProductUrlShown()) {
                setProductUrlVisible(false);
                return;
            }
            if (LIST_TRENDING != currentTab) {
                showTab(LIST_TRENDING, null);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * The first tap clears the text. A tap on an empty field hides the URL entry and the keyboard.
     */
    public void onClickClearProductUrl(View v) {
        EditText view = (EditText) findViewById(R.id.edit_product_url);
        if (org.apache.commons.lang3.StringUtils.isEmpty(view.getText())) {
            setProductUrlVisible(false);

            AndroidUtils.hideKeyboard((View) view);
        } else {
            ((EditText) findViewById(R.id.edit_product_url)).setText("");
        }
    }

    public PullToRefreshAttacher getPullToRefreshAttacher() {
        return pullToRefresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBarLayout = 0;

        setContentView(R.layout.activity_main);

        currentTab = LIST_TRENDING;

        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(PARAM_TAB_TO_SHOW, currentTab);

            upgradeChecked = savedInstanceState.getBoolean(PARAM_IS_UPGRADE_CHECKED, false);
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(drawerListener);

        userAvatar = (ImageView) findViewById(R.id.user_image);
        genderIndicator = findViewById(R.id.user_gender_indicator);

        MidasUser user = getMainUserManager().getCurrentUser();

        if (user != null) {
            getImageLoader().displayMImages(user.getImages(), userAvatar, ImageSizeType.AVATAR);
            int res = user.getGenderType() == Gender.FEMALE ? R.color.female : R.color.male;
            genderIndicator.setBackgroundResource(res);
        }

        mainListSwitchButton = (ImageButton) findViewById(R.id.btn_main_list_switch);

        ClipboardMonitoringEditText url = (ClipboardMonitoringEditText) findViewById(R.id.edit_product_url);
        url.setOnEditorActionListener(editorActionListener);
        url.setClipboardOperationCallback(new ClipboardCallback(this, url));

        findViewById(R.id.btn_add_product).setOnLongClickListener(new LongClickListener(this));

        // Runs after mainListSwitchButton is found, since updateSwitchButton uses it.
        showTab(currentTab, savedInstanceState);

        pullToRefresh = PullToRefreshAttacher.create(this);

        // A forced load so the count is fetched at once, ignoring the throttle.
        loadAlertCount(true);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        long downloadId = prefs.getLong("apk_download_id", 0);
        if (downloadId != 0) {
            registerDownloadReceiver();
        }

        if (savedInstanceState == null) {
            checkForUpgrade(true);

            if (getIntent().getBooleanExtra(EXTRA_SCAN_CODE, false)) {
                openScanner(true);
            } else if (getIntent().hasExtra(EXTRA_SCAN_RESULT)) {
                handleScanResult((Intent) getIntent().getParcelableExtra(EXTRA_SCAN_RESULT));
            }
        }

        if (tipsShown) {
            setTipsVisible(true);
        }

        if (alertsPromptShown) {
            setAlertsPromptVisible(true);
        }

        if (!tutorialPrefs.hasSeenTutorialPost()) {
            // Shows the tutorial prompt 2 seconds after create while it has not been seen.
            drawerLayout.postDelayed(new DelayedPromptRunnable(this), 2000);
        }

        initGestureDetector();
    }

    @Override
    protected void onDestroy() {
        unregisterDownloadReceiver();

        getApp().getEngine().clear();

        super.onDestroy();
    }

    @Override
    public void onEvent(NetworkRestoredEvent event) {
        super.onEvent(event);
        checkForUpgrade(!upgradeChecked);
    }

    /**
     * Marks the upgrade as checked, so later network restores use the delayed check, then hands
     * any upgrade info in the config to the upgrader.
     */
    public void onEvent(ConfigUpdatedEvent event) {
        upgradeChecked = true;

        AppUpgrader.AppInfo info = event.getConfig().getUpgradeInfo();

        if (info != null) {
            AppUpgrader.processAppInfo(this, false, true, upgradeListener, info,
                    getString(R.string.app_name),
                    "application/cn.midas.upgradepackage",
                    2, false);
        }
    }

    /**
     * A zero count clears the muted count and hides the tip and prompt. A non-zero count shows the
     * tip, and shows the prompt only while nothing is muted.
     */
    public void onEventMainThread(AlertsReadEvent event) {
        unreadCount = event.getUnreadCount();

        if (unreadCount == 0) {
            alertsManager.setMuteAlertUnreadCount(0);
            setTipsVisible(false);
            setAlertsPromptVisible(false);
        } else {
            setTipsVisible(true);

            if (alertsManager.getMuteAlertUnreadCount(0) == 0) {
                setAlertsPromptVisible(true);
            }
        }
    }

    /**
     * Relies on a current user being present when this event arrives; the gender view is
     * null-checked.
     */
    public void onEventMainThread(MainUserUpdatedEvent event) {
        MidasUser user = getMainUserManager().getCurrentUser();

        getImageLoader().displayMImages(user.getImages(), userAvatar, ImageSizeType.AVATAR);

        if (genderIndicator != null) {
            int res = user.getGenderType() == Gender.FEMALE ? R.color.female : R.color.male;
            genderIndicator.setBackgroundResource(res);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getBooleanExtra(EXTRA_GO_HOME, false)) {
            showTab(LIST_TRENDING, null);

            drawerLayout.closeDrawer(Gravity.LEFT);
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (intent.getBooleanExtra(EXTRA_SCAN_CODE, false)) {
            openScanner(true);
        } else if (intent.hasExtra(EXTRA_SCAN_RESULT)) {
            handleScanResult((Intent) intent.getParcelableExtra(EXTRA_SCAN_RESULT));
        }
    }

    @Override
    public void onRefreshStarted(View view) {
        if (currentTab == LIST_FEED) {
            feedFragment.resetList();
        } else {
            trendingFragment.scrollToTop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PARAM_IS_UPGRADE_CHECKED, upgradeChecked);
        outState.putInt(PARAM_TAB_TO_SHOW, currentTab);
    }

    @Override
    protected void onStart() {
        super.onStart();

        releaseManagers();

        getMainUserManager().refreshUser();

        loadAlertCount(false);

        checkForUpgrade(false);
    }

    public void onclickScanCode(View v) {
        openScanner(false);
    }

    @Override
    public void onTitleClicked() {
        if (currentTab == LIST_FEED) {
            if (feedFragment != null) {
                feedFragment.onTitleClicked();
            }
        } else if (trendingFragment != null) {
            trendingFragment.onTitleClicked();
        }
    }

    /**
     * Nulling the field lets the receiver be registered again later and makes repeat calls do
     * nothing.
     */
    protected void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }
	
}
