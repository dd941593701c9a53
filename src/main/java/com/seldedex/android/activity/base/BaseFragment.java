/*
 * Base fragment that gets its managers injected from the app's object graph in onCreate. onCreate
 * also registers the fragment on the event bus and starts the request manager, and onDestroy
 * undoes both. Once the activity is created, and unless a common BaseActivity host hides its
 * title, it configures the support action bar and wires the custom view's back button and title
 * bar. The alert, message and toast helpers go through the host activity and do nothing while the
 * fragment is detached. onResume and onPause bracket Frontia page-view statistics when the host
 * enables them.
 */
package com.seldedex.android.activity.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.manager.CollectionManager;
import com.seldedex.android.manager.ConfigManager;
import com.seldedex.android.manager.FavoriteProductCache;
import com.seldedex.android.manager.TrendingProductList;
import com.seldedex.android.manager.AppPreferences;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.ui.widget.ListViewScroller;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class BaseFragment extends com.zenrobex.android.common.activity.BaseFragment {

    @Inject protected com.zenrobex.android.common.task.RequestManager requestManager;

    @Inject protected ConfigManager configManager;

    @Inject public CollectionManager collectionManager;

    @Inject protected com.seldedex.android.manager.UserManager userManager;

    @Inject public FavoriteProductCache productCache;

    @Inject protected TrendingProductList trendingProductList;

    @Inject public AppPreferences appPreferences;

    protected TextView titleView;

    @Inject protected EventBus eventBus;

    /**
     * Passed to AndroidUtils.configureActionBar in onActivityCreated, so a subclass must set it
     * before then; the default is 0.
     */
    protected int actionBarMode = 0;

    /**
     * Called from onActivityCreated with the action bar's custom view; both steps return early
     * when that view is null.
     */
    private void initViews(View actionBarView) {
        setupBackButton(actionBarView);
        setupTitleBar(actionBarView);
    }

    private void setupBackButton(View actionBarView) {
        if (actionBarView == null)
            return;
        // R.id.up is tried first and R.id.btn_back is the fallback; if neither exists, no back
        // listener is attached.
        View btnBack = actionBarView.findViewById(R.id.up);
        if (btnBack == null)
            btnBack = actionBarView.findViewById(R.id.btn_back);
        if (btnBack != null)
            btnBack.setOnClickListener(new BackClickListener(this));
    }

    private void setupTitleBar(View actionBarView) {
        if (actionBarView == null)
            return;
        // Stays null when the custom view has no R.id.title.
        titleView = (TextView) actionBarView.findViewById(R.id.title);
        View titleBar = actionBarView.findViewById(R.id.title_bar);
        if (titleBar != null) {
            // The listener calls onTitleClicked and swallows anything it throws.
            titleBar.setOnClickListener(new TitleBarClickListener(this));
        }
    }

    public void showAlert(int title, int message, DialogInterface.OnClickListener clickListener) {
        // getHostActivity is null only while detached, so these helpers do nothing then.
        if (getHostActivity() != null) {
            getHostActivity().showConfirmDialog(title, message, clickListener);
        }
    }

    public void attachList(ListView listView) {
        // Needs an attached host, because getApp() returns null otherwise.
        getApp().getEngine().enablePauseOnScroll(listView);
    }

    public void showMessage(String content) {
        if (getHostActivity() != null) {
            getHostActivity().showMessage(content);
        }
    }

    public void applyListStyle(ListView listView) {
        ListViewScroller.scrollToTop(listView);
    }

    public void showErrorMessage(String content) {
        if (getHostActivity() != null) {
            getHostActivity().showLongToast(content);
        }
    }

    protected ActionBar getSupportActionBar() {
        // Null when the activity is not an ActionBarActivity, which includes the detached case.
        return getActivity() instanceof ActionBarActivity ? ((ActionBarActivity) getActivity()).getSupportActionBar() : null;
    }

    protected View getActionBarCustomView() {
        View view = null;
        if (getActivity() instanceof ActionBarActivity) {
            try {
                // Any exception here, such as from a null action bar, leaves the result null.
                view = ((ActionBarActivity) getActivity()).getSupportActionBar().getCustomView();
            } catch (Exception ignored) {
            }
        }
        return view;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * No-op hook; a subclass can override it to react to title bar clicks.
     */
    public void onTitleClicked() {

    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public BaseActivityHost getHostActivity() {
        // The host activity must implement BaseActivityHost for this cast; the result is null
        // while detached.
        return (BaseActivityHost) getActivity();
    }

    public AppHolder getParentActivity() {
        return (AppHolder) getActivity();
    }

    public MidasApp getApp() {
        return getHostActivity() != null ? getHostActivity().getApp() : null;
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public boolean isActivityAlive() {
        // True only while the fragment is added to an activity that is not finishing.
        return getActivity() != null && isAdded() && !getActivity().isFinishing();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        // Only a common BaseActivity host that shows a title gets its action bar configured and
        // wired.
        if (activity instanceof com.zenrobex.android.common.activity.BaseActivity) {
            if (!((com.zenrobex.android.common.activity.BaseActivity) activity).isNoTitle()) {
                AndroidUtils.configureActionBar(getSupportActionBar(), actionBarMode);
                initViews(getActionBarCustomView());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The assert is checked only when assertions are enabled; getApp() below also needs a
        // BaseActivityHost.
        assert getActivity() instanceof BaseActivity;
        // Injection must come first, because eventBus, requestManager and userManager are null
        // until it runs.
        getApp().getObjectGraph().inject(this);
        getEventBus().register(this);
        // Bound to this activity; onDestroy stops it again.
        requestManager.start(getActivity());
        // The user manager is initialized once, by whichever fragment is created first.
        if (!userManager.isInitialized()) {
            userManager.init();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate, so a destroyed fragment no longer receives bus events or keeps
        // requests running.
        requestManager.stop();
        getEventBus().unregister(this);
    }

    /**
     * Receives Exception events posted to the bus; the base version ignores them, and a subclass
     * can override it.
     */
    public void onEvent(Exception e) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isStatisticsEnabled()) {
            // Ends the page view that onResume started, keyed by the concrete class name.
            Frontia.getStatistics().pageviewEnd(this, getClass().getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isStatisticsEnabled()) {
            Frontia.getStatistics().pageviewStart(this, getClass().getName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
