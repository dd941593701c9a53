/*
 * Application class that, in onCreate, builds the Dagger object graph from MidasModule, injects
 * its own manager fields, starts the request manager, registers a connectivity receiver and
 * subscribes to the default EventBus. The constructor stores the instance in a static field for
 * getInstance. Sign-out clears user, friend, collection, preference and trending state, posts a
 * SignoutEvent and clears the "filters" preferences, and logoutAndRestart then opens the landing
 * screen. The injected fields stay null until onCreate has run, so the manager accessors depend on
 * that order.
 */
package com.seldedex.android;

import javax.inject.Singleton;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.zenrobex.android.common.BaseApplication;
import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.loading.AppLifecycleTracker;
import com.zenrobex.android.common.loading.ImageConfig;
import com.zenrobex.android.common.receiver.ConnectivityReceiver;
import com.seldedex.android.activity.LandingActivity;
import com.seldedex.android.event.MainUserLoggedInEvent;
import com.seldedex.android.event.SignoutEvent;
import com.seldedex.android.image.ImageCacheManager;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.manager.AppPreferences;
import com.seldedex.android.manager.CollectionManager;
import com.seldedex.android.manager.FriendListManager;
import com.seldedex.android.manager.ParsingRuleManager;
import com.seldedex.android.manager.TrendingProductList;
import com.seldedex.android.manager.UserManager;
import com.tencent.android.tpush.XGPushManager;

import dagger.ObjectGraph;

import de.greenrobot.event.EventBus;

@Singleton
public class MidasApp extends BaseApplication {

    private static final String TAG = MidasApp.class.getSimpleName();

    /**
     * Assigned only in the constructor, so getInstance returns null only before Android creates
     * the application.
     */
    private static MidasApp instance;

    public static MidasApp getInstance() {
        return instance;
    }

    @javax.inject.Inject
    protected AppLifecycleTracker appStateManager;

    @javax.inject.Inject
    protected CollectionManager collectionManager;

    @javax.inject.Inject
    protected ImageConfig deviceConfig;

    @javax.inject.Inject
    protected RequestManager commandExecutor;

    @javax.inject.Inject
    protected AppPreferences userPreferences;

    @javax.inject.Inject
    protected UserManager mainUserManager;

    @javax.inject.Inject
    protected FriendListManager friendsManager;

    @javax.inject.Inject
    protected ParsingRuleManager parsingRulesManager;

    @javax.inject.Inject
    public TrendingProductList trendingProductList;

    private ImageLoaderHelper engine;
    private ObjectGraph objectGraph;

    public MidasApp (){
        super();
        instance = this;
    }

    public void launchLanding (Activity activity){
        mainUserManager.backupCurrentUser();
        LandingActivity.launch(activity);
    }

    @Override
    public boolean isInitDisabled (){
        return true;
    }

    /**
     * These boolean checks pass both flags straight through to a compareAndSet method on the
     * shared AppLifecycleTracker, and their results come from that tracker.
     */
    public boolean isActionAllowed (boolean noUserOnly, boolean premiumOnly){
        return appStateManager.compareAndSetExpired(noUserOnly, premiumOnly);
    }

    public void logoutAndRestart(Activity activity){
        signOut();

        // Without an activity, the landing screen is opened from the application context through
        // LandingLauncher, which is posted to the main looper with a 50 ms delay.
        if (activity == null) {
            new Handler(getMainLooper()).postDelayed(new LandingLauncher(this), 50);
        } else {
           LandingActivity.launchAfterSignOut(activity);
        }

    }

    public boolean isSessionValid (boolean withNetwork, boolean withLocation){

        return appStateManager.compareAndSetNetworkDown(withNetwork, withLocation);
    }

    public RequestManager getCommandExecutor (){

        return commandExecutor;
    }

    public boolean isConnected (boolean ignoreBackground, boolean autoResume){

        return appStateManager.compareAndSetPaused(ignoreBackground, autoResume);
    }

    public ImageLoaderHelper getEngine (){
        // Created lazily and only on the main thread, so a call from another thread before the
        // first main-thread call returns null.
        if ((engine == null) && (Looper.myLooper() == Looper.getMainLooper())) {
            engine = new ImageLoaderHelper(getApplicationContext(), new ImageCacheManager(), deviceConfig);
        }

        return engine;
    }

    public UserManager getMainUserManager (){
        return mainUserManager;
    }

    public ObjectGraph getObjectGraph (){
        return objectGraph;
    }

    public ParsingRuleManager getParsingRulesManager (){
        return parsingRulesManager;
    }

    /**
     * Clears the managers in place, and the image engine is paused only if getEngine already
     * created it, because resetState never creates one.
     */
    public void resetState (){
        mainUserManager.logout();
        friendsManager.reset();
        collectionManager.clearCollections();
        if (engine != null)
            engine.pause();

        appStateManager.resetExpired();
        userPreferences.clear();
        trendingProductList.reset();
    }

    public void signOut() {
        resetState();

        // Posted after resetState has returned, so subscribers that react to sign-out already see
        // the cleared managers.
        EventBus.getDefault().post(new SignoutEvent());

        SharedPreferences prefs = getSharedPreferences("filters", Context.MODE_PRIVATE);
        if (prefs != null) {
            // commit writes synchronously, so the filter preferences are empty before signOut
            // returns.
            prefs.edit().clear().commit();
        }
    }

    @Override
    public void onCreate (){
        super.onCreate();
        // The graph must exist before inject fills the fields, and commandExecutor is null until
        // that inject, so these three steps must keep this order.
        objectGraph = ObjectGraph.create(new MidasModule(this));
        objectGraph.inject(this);
        commandExecutor.start(this);
        cn.garrilix.lib.PackageWhitelist.isWhitelisted(this);
        // Connectivity broadcasts reach only receivers registered at run time.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Subscribes this object so EventBus delivers MainUserLoggedInEvent to onEventMainThread,
        // and onTerminate removes the subscription.
        EventBus.getDefault().register(this);
    }
    public void onEventMainThread(MainUserLoggedInEvent event) {
        // EventBus calls this method on the main thread, and it registers the logged-in user's
        // push account using the application context.
        XGPushManager.registerPush(MidasApp.this, event.getMainUser().getPushAccount());
    }

    @Override
    public void onLowMemory (){
        super.onLowMemory();
        // Same guard as in resetState: only an engine that already exists is paused.
        if (engine != null)
            engine.pause();
    }

    @Override
    public void onTerminate (){
        // Stops the request manager started in onCreate and drops the EventBus subscription before
        // the superclass runs.
        commandExecutor.stop();
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    
}
