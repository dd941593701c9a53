/*
 * Dagger module for the object graph MidasApp creates in onCreate: the injects list names the
 * classes that graph may inject, and the provider methods build the managers, request machinery
 * and preferences they receive. Providers marked @Singleton build one instance per graph, while
 * unscoped ones build a new object on every injection unless the call they make already returns a
 * shared one, as EventBus.getDefault and the default SharedPreferences do. Several managers are
 * registered on the EventBus as soon as they are built, so each receives events from the moment
 * the graph first needs it. Providers that take a context use the MidasApp passed to the
 * constructor.
 */
package com.seldedex.android;

import javax.inject.Singleton;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.SpiceRequestManager;
import com.zenrobex.android.common.loading.AppLifecycleTracker;
import com.zenrobex.android.common.loading.ImageConfig;
import com.seldedex.R;
import com.seldedex.android.activity.AboutActivity;
import com.seldedex.android.activity.AlertsActivity;
import com.seldedex.android.activity.BrowseProductActivity;
import com.seldedex.android.activity.ChooseProductActivity;
import com.seldedex.android.activity.CollectionActivity;
import com.seldedex.android.activity.DiscoverPeopleFragment;
import com.seldedex.android.activity.FedAuthActivity;
import com.seldedex.android.activity.FollowableListFragment;
import com.seldedex.android.activity.FeedFragment;
import com.seldedex.android.activity.FragmentActivity;
import com.seldedex.android.activity.LandingActivity;
import com.seldedex.android.activity.MainActivity;
import com.seldedex.android.activity.PhotoDecoratorActivity;
import com.seldedex.android.activity.PhotoTagActivity;
import com.seldedex.android.activity.PhotoTagComposerActivity;
import com.seldedex.android.activity.PhotoUploadActivity;
import com.seldedex.android.activity.ProductActivity;
import com.seldedex.android.activity.ProfileFragment;
import com.seldedex.android.activity.SaveProductActivity;
import com.seldedex.android.activity.SearchActivity;
import com.seldedex.android.activity.SelectCollectionActivity;
import com.seldedex.android.activity.SignInActivity;
import com.seldedex.android.activity.SplashActivity;
import com.seldedex.android.activity.TrendingFragment;
import com.seldedex.android.activity.UserSettingsFragment;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.activity.base.BaseFragment;
import com.seldedex.android.activity.onboarding.OnBoardingActivity;
import com.seldedex.android.activity.onboarding.OnboardingFollowUsersFragment;
import com.seldedex.android.manager.AppPreferences;
import com.seldedex.android.manager.CollectionManager;
import com.seldedex.android.manager.ConfigManager;
import com.seldedex.android.manager.FavoriteProductCache;
import com.seldedex.android.manager.FileUploadManager;
import com.seldedex.android.manager.FriendListManager;
import com.seldedex.android.manager.ParsingRuleManager;
import com.seldedex.android.manager.TrendingProductList;
import com.seldedex.android.manager.TutorialPrefs;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.request.AddTagToPostRequest;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.request.CancelFollowCollectionTask;
import com.seldedex.android.request.CancelFollowUserTask;
import com.seldedex.android.request.CreateCollectionTask;
import com.seldedex.android.request.DeleteCollectionTask;
import com.seldedex.android.request.DeleteFavoriteRequest;
import com.seldedex.android.request.FavoriteByIdLoader;
import com.seldedex.android.request.FavoriteByUniqueIdLoader;
import com.seldedex.android.request.FollowCollectionRequest;
import com.seldedex.android.request.FollowUserRequest;
import com.seldedex.android.request.FollowedUserCountLoader;
import com.seldedex.android.request.FollowersRequest;
import com.seldedex.android.request.FollowingCollectionRequest;
import com.seldedex.android.request.FriendsRequest;
import com.seldedex.android.request.GetAlertsRequest;
import com.seldedex.android.request.GetCollectionInfoRequest;
import com.seldedex.android.request.GetCollectionsCountsRequest;
import com.seldedex.android.request.GetCommentsRequest;
import com.seldedex.android.request.GetConfigurationsRequest;
import com.seldedex.android.request.IsFollowerRequest;
import com.seldedex.android.request.LoginRequest;
import com.seldedex.android.request.NewAlertCountLoader;
import com.seldedex.android.request.NewFileTokenLoader;
import com.seldedex.android.request.ParsingRulesLoader;
import com.seldedex.android.request.PostCommentRequest;
import com.seldedex.android.request.PostFavoriteRequest;
import com.seldedex.android.request.RecommendedUsersLoader;
import com.seldedex.android.request.RelatedFavoritesLoader;
import com.seldedex.android.request.SaveFavoriteRequest;
import com.seldedex.android.request.SearchCollectionsRequest;
import com.seldedex.android.request.SearchFavoritesRequest;
import com.seldedex.android.request.SearchUserRequest;
import com.seldedex.android.request.SendFeedbackRequest;
import com.seldedex.android.request.ShowLoader;
import com.seldedex.android.request.ThirdPartyLoginRequest;
import com.seldedex.android.request.TrendingRequest;
import com.seldedex.android.request.UpdateUserAvatarRequest;
import com.seldedex.android.request.UpdateUserInfoRequest;
import com.seldedex.android.request.UserByIdRequest;
import com.seldedex.android.request.UserByNameRequest;
import com.seldedex.android.request.UserCollectionsRequest;
import com.seldedex.android.request.UserCountsRequest;
import com.seldedex.android.request.UserFavoriteCollectionsRequest;
import com.seldedex.android.request.UserFavoritesInCollectionRequest;
import com.seldedex.android.request.UserFavoritesRequest;
import com.seldedex.android.request.UserFeedsRequest;
import com.seldedex.android.request.WebLoginByCodeTask;
import com.seldedex.android.request.WebUploadTask;
import com.seldedex.android.webservice.MidasService;
import com.seldedex.android.webservice.MidasServiceImpl;
import com.octo.android.robospice.SpiceManager;

import dagger.Provides;

import de.greenrobot.event.EventBus;

/**
 * Dagger 1 only accepts objectGraph.inject for classes listed here, so a new activity, fragment or
 * request that injects fields must be added or the call fails at run time. Both the zenrobex and
 * seldedex BaseActivity and BaseFragment are listed, fully qualified where the names clash.
 */
@dagger.Module(injects = {MidasApp.class, CollectionManager.class, ConfigManager.class,
        UserManager.class, FavoriteProductCache.class, AddTagToPostRequest.class,
        LoginRequest.class, AppInternalSignUpTask.class, CancelFollowCollectionTask.class,
        CancelFollowUserTask.class, CreateCollectionTask.class, DeleteCollectionTask.class,
        DeleteFavoriteRequest.class, GetAlertsRequest.class, GetCollectionInfoRequest.class,
        GetCollectionsCountsRequest.class, GetCommentsRequest.class, GetConfigurationsRequest.class, FavoriteByIdLoader.class,
        FavoriteByUniqueIdLoader.class, FollowedUserCountLoader.class, RelatedFavoritesLoader.class, NewAlertCountLoader.class, NewFileTokenLoader.class,
        ParsingRulesLoader.class, RecommendedUsersLoader.class, ShowLoader.class, TrendingRequest.class,
        UserByIdRequest.class, UserByNameRequest.class, UserCollectionsRequest.class, UserCountsRequest.class,
        UserFavoriteCollectionsRequest.class, UserFavoritesRequest.class, UserFavoritesInCollectionRequest.class, UserFeedsRequest.class,
        FollowersRequest.class, FriendsRequest.class, FollowingCollectionRequest.class, IsFollowerRequest.class,
        PostCommentRequest.class, PostFavoriteRequest.class, SaveFavoriteRequest.class, SearchCollectionsRequest.class,
        SearchFavoritesRequest.class, SearchUserRequest.class, SendFeedbackRequest.class, ThirdPartyLoginRequest.class,
        UpdateUserAvatarRequest.class, UpdateUserInfoRequest.class, WebLoginByCodeTask.class, WebUploadTask.class,
        AlertsActivity.class, com.zenrobex.android.common.activity.BaseFragment.class, com.zenrobex.android.common.activity.BaseActivity.class,
        BrowseProductActivity.class, ChooseProductActivity.class, CollectionActivity.class, FedAuthActivity.class,
        FollowCollectionRequest.class, FollowUserRequest.class, DiscoverPeopleFragment.class, FollowableListFragment.class,
        AboutActivity.class, FragmentActivity.class, com.seldedex.android.activity.onboarding.OnboardingFollowUsersFragment.class,
        ProfileFragment.class, FeedFragment.class, TrendingFragment.class,UserSettingsFragment.class,
        LandingActivity.class, MainActivity.class, BaseActivity.class,
        BaseFragment.class, PhotoDecoratorActivity.class, PhotoTagActivity.class,
        PhotoTagComposerActivity.class, PhotoUploadActivity.class, SelectCollectionActivity.class,
        SignInActivity.class, OnBoardingActivity.class, ProductActivity.class,
        SaveProductActivity.class, SearchActivity.class, SplashActivity.class})

public class MidasModule {

    // The application instance, used as the context for preferences, images and managers for as
    // long as the graph lives.
    private MidasApp mAppContext;

    public MidasModule(MidasApp appContext) {
        mAppContext = appContext;
    }

    // One ImageConfig per graph, built with the same drawable resource for both image arguments,
    // and MidasApp passes it to ImageLoaderHelper.
    @Provides @Singleton
    public ImageConfig prodiveDeviceDependentConfig(){
        return new ImageConfig(mAppContext, R.drawable.head_default, R.drawable.head_default);
    }

    // Singleton, so MidasApp and every other injection site share one tracker, which the
    // isActionAllowed, isSessionValid and isConnected checks rely on.
    @Provides
    @Singleton
    public AppLifecycleTracker provideAppStateManager(){
        return new AppLifecycleTracker();
    }

    // Unscoped, so each injection gets a new SpiceRequestManager with its own new SpiceManager but
    // the same default EventBus. MidasApp injects one, calls start on it in onCreate and calls
    // stop on it in onTerminate.
    @Provides
    public RequestManager provideCommandExecutor(EventBus commandBus, SpiceManager spiceManager) {
            return new SpiceRequestManager(spiceManager, commandBus);
    }

    // Registered on the bus before it is returned, so the single ConfigManager gets events from
    // the first time the graph builds it, and nothing in this module unregisters it.
    @Provides @Singleton
    public ConfigManager provideConfigManager(EventBus eventBus){
        ConfigManager configManager = new ConfigManager(mAppContext);
        eventBus.register(configManager);
        return configManager;
    }

    // Unscoped, yet every injection gets the same object, because EventBus.getDefault returns the
    // process-wide default bus, which MidasApp also posts to and registers on directly.
    @Provides
    public EventBus provideEventBus () {
        return EventBus.getDefault();
    }

    // This single TrendingProductList is the one MidasApp exposes as a field and resets in
    // resetState.
    @Provides @Singleton
    public TrendingProductList provideFeedManager (){
        return new TrendingProductList();
    }

    // Receives the bus as a parameter but, unlike the other managers here, does not register the
    // FileUploadManager on it.
    @Provides @Singleton
    public FileUploadManager provideFileUploadManager(EventBus eventBus){
        return new FileUploadManager();
    }

    // One FriendListManager per graph, subscribed to the bus when it is created, and
    // MidasApp.resetState clears it through reset on sign-out.
    @Provides @Singleton
    public FriendListManager provideFriendsManager(EventBus eventBus){
        FriendListManager friendsManager= new FriendListManager();
        eventBus.register(friendsManager);
        return friendsManager;
    }

    // One UserManager per graph, given the application context and subscribed to the bus, and
    // MidasApp uses it to log out on reset and to back up the current user before opening the
    // landing screen.
    @Provides @Singleton
    public UserManager provideMainUserManager(EventBus eventBus){
        UserManager userManager = new UserManager(mAppContext);
        eventBus.register(userManager);
        return userManager;
    }

    // Unscoped, so each class that injects MidasService gets its own new MidasServiceImpl.
    @Provides
    public MidasService provideMidasService() {
        return new MidasServiceImpl();
    }

    // One ParsingRuleManager per graph, created without a context or the bus, and MidasApp exposes
    // it through getParsingRulesManager.
    @Provides @Singleton
    public ParsingRuleManager provideParsingRulesManager(){
        return new ParsingRuleManager();
    }

    // One FavoriteProductCache per graph, built with the application context and subscribed to the
    // bus before any caller receives it.
    @Provides @Singleton
    public FavoriteProductCache provideProductManager(EventBus eventBus) {
        FavoriteProductCache productCache = new FavoriteProductCache(mAppContext);
        eventBus.register(productCache);
        return productCache;
    }

    // Unscoped, but PreferenceManager returns the application's default SharedPreferences each
    // time, so every caller reads and writes the same store.
    @Provides
    public SharedPreferences provideSharedPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(mAppContext);
    }

    // Returns a new SpiceManager on every call, bound to MidasSpiceService, so each RequestManager
    // built by provideCommandExecutor gets its own.
    @Provides
    public SpiceManager provideSpiceManager() {
        return new SpiceManager(MidasSpiceService.class);
    }

    // One TutorialPrefs per graph, built from the application context.
    @Provides @Singleton
    public TutorialPrefs provideSystemPreferenceManager(){
        return new TutorialPrefs(mAppContext);
    }

    // Singleton, so every class that injects AppPreferences, MidasApp included, shares the same
    // instance around that store.
    @Provides @Singleton
    public AppPreferences provideUserPreferenceManager(SharedPreferences prefs){
        // Backed by the default preferences from provideSharedPreferences. MidasApp.resetState
        // clears it through clear.
        return new AppPreferences(prefs);
    }
}
