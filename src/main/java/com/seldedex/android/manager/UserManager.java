/*
 * Holds the signed-in user for the app. init restores a minimal user from AppPreferences. Login,
 * third-party login, sign-up, avatar update and user-by-id replies replace that user through
 * applyUserData, which saves it and posts the logged-in and updated events; after a backup, a
 * changed id logs out. Collection, product and follow events adjust the user's counters in place
 * and post an update, and updateUserProfile edits the profile locally before sending it. Most
 * listeners do nothing while no user is held.
 */
package com.seldedex.android.manager;

import android.os.Handler;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.event.NetworkRestoredEvent;
import com.zenrobex.android.common.loading.ImageDefaults;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.event.CollectionCreatedEvent;
import com.seldedex.android.event.CollectionDeletedEvent;
import com.seldedex.android.event.CollectionFollowEvent;
import com.seldedex.android.event.MainUserLoggedInEvent;
import com.seldedex.android.event.MainUserUpdatedEvent;
import com.seldedex.android.event.ProductDeletedEvent;
import com.seldedex.android.event.ProductSavedEvent;
import com.seldedex.android.event.UserFollowEvent;
import com.seldedex.android.model.Gender;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.AppInternalLoginResult;
import com.seldedex.android.request.AppInternalSignUpCall;
import com.seldedex.android.request.AppInternalSignUpResult;
import com.seldedex.android.request.EmptyTask;
import com.seldedex.android.request.LoginTask;
import com.seldedex.android.request.ThirdPartyLoginCall;
import com.seldedex.android.request.ThirdPartyLoginResult;
import com.seldedex.android.request.UpdateUserAvatarCall;
import com.seldedex.android.request.UpdateUserInfoCall;
import com.seldedex.android.request.UpdateUserInfoRequest;
import com.seldedex.android.request.UserByIdRequest;
import com.seldedex.android.request.UserByIdResponse;
import com.seldedex.android.request.UserByIdTask;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasUpdateUserAvatarResponseParameters;
import com.seldedex.android.webservice.MidasUpdateUserInfoResponseParameters;
import com.seldedex.android.webservice.MidasUserData;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserManager extends ImageDefaults {
    private static final String TAG = UserManager.class.getSimpleName();

    /**
     * Null until init or a successful login. getCurrentUser re-runs init whenever this field is
     * null.
     */
    private MidasUser currentUser;
    /**
     * Set only by backupCurrentUser and cleared by the next applyUserData.
     */
    private MidasUser previousUser;
    private boolean initialized = false;
    /**
     * True only after full server data has been applied. A user restored from preferences leaves
     * it false.
     */
    private boolean hasLoadedUser = false;

    @Inject
    protected EventBus eventBus;
    @Inject
    protected AppPreferences preferences;

    public UserManager(){

    }

    /**
     * The no-argument constructor injects nothing itself. This constructor fills eventBus and
     * preferences from the app's object graph.
     */
    public UserManager(MidasApp app){
        app.getObjectGraph().inject(this);
    }

    /**
     * Display a toast
     * */
    private void showToast(String message, boolean isLong){
        // Posting to a Handler on the main looper lets any thread request a toast, because the
        // toast is then shown on the UI thread.
        new Handler(MidasApp.getInstance().getMainLooper()).post(
                new ShowToastRunnable(this, message, isLong));
    }

    private void applyUserData(MidasUserData user, String OriginalAccessToken){
        MidasUser newUser = new MidasUser();
        // The server's access token secret becomes the profile URL when it is non-empty; otherwise
        // the caller's fallback is used. The fallback is null for login, sign-up and avatar
        // replies, and the current profile URL for user-by-id refreshes.
        if(!org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) user.getAccessTokenSecret())) {
            newUser.setProfileUrl(user.getAccessTokenSecret());
        } else {
            newUser.setProfileUrl(OriginalAccessToken);
        }
        newUser.setShardId(user.getAuthProvider());
        newUser.setCreatedDate(user.getCreatedTime());
        newUser.setDisplayName(user.getDisplayName());
        newUser.setEmail(user.getEmail());
        newUser.setGender(user.getGender());
        newUser.setId(user.getId());
        newUser.setIntroduction(user.getIntroduction());
        newUser.setExtra(user.getImageUrl());
        newUser.setLocation(user.getLocation());
        newUser.setType(user.getMerchant());
        newUser.setPersonalWebSiteUrl(user.getPersonalWebSiteUrl());
        // The timestamp field receives the server shard id. restoreSavedUser fills the same field
        // from the stored shard id, and requests send it as their timestamp argument.
        newUser.setTimestamp(user.getShardId());
        newUser.setModifiedDate(user.getUpdatedTime());

        newUser.setVip(user.getVip());

        // previousUser is set by backupCurrentUser. A different id after a backup logs out and
        // restarts the app; the backup serves this one check only.
        if(previousUser != null && newUser.getId() != previousUser.getId()){
            MidasApp.getInstance().logoutAndRestart(null);
        }
        // Cleared even when the ids match, so only the first apply after a backup is compared.
        previousUser = null;

        // Nothing is copied when no user is held, for example after logout or backupCurrentUser.
        if(currentUser != null) {
            newUser.copyCounts(currentUser);
        }

        // currentUser is replaced before saving and posting, so listeners of both events read the
        // new user. The logged-in event is posted on every apply, refreshes included.
        currentUser = newUser;
        hasLoadedUser = true;
        saveUser(currentUser);
        postLoggedIn();
        postUserUpdated();
    }

    private boolean saveUser(MidasUser user){
        return preferences.saveUser(user);
    }

    private void postLoggedIn(){
        eventBus.post(new MainUserLoggedInEvent(currentUser));
    }

    private void postUserUpdated(){
        eventBus.post(new MainUserUpdatedEvent(currentUser));
    }

    private void clearCurrentUser(){
        currentUser = null;
    }

    private boolean restoreSavedUser(){
        long userId = preferences.getUserId(0);
        long timeStamp = preferences.getUserShardId(0);
        String userAccessToken = preferences.getUserToken(null);
        String userName = preferences.getUserName(null);

        boolean isRestored = false;

        // Restoring needs both a non-empty token and a non-zero id; otherwise the user is cleared.
        // Only id, token, shard id and name are set, so fields such as extra keep whatever a new
        // MidasUser holds.
        if(!org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) userAccessToken) && userId != 0){
            currentUser = new MidasUser();
            currentUser.setProfileUrl(userAccessToken);
            currentUser.setId(userId);
            currentUser.setTimestamp(timeStamp);
            currentUser.setDisplayName(userName);
            isRestored = true;
        } else {
            currentUser = null;    
        }
        
        return isRestored;
    }

    /**
     * The result of restoreSavedUser is ignored. initialized becomes true whether or not a user
     * was found.
     */
    public void init(){
        restoreSavedUser();
        initialized = true;
    }

    public boolean isCurrentUser(MidasUser user){

        // Compares ids only, and returns false when either side is null.
        return (user != null && currentUser != null && currentUser.getId() == user.getId());
    }

    /**
     * Update the current user's profile info locally, post the update and send it to the server.
     * */
    public boolean updateUserProfile(Gender gender, String personalWebSiteUrl, String location,
                                     String introduction){
        boolean updated = false;
        // Proceeds only when a user is held and the website is empty or passes
        // AndroidUtils.isWebUrl. Otherwise nothing changes and false is returned.
        if(currentUser != null
                && (org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) personalWebSiteUrl) || AndroidUtils.isWebUrl(personalWebSiteUrl))){

            currentUser.setGender(gender);
            currentUser.setIntroduction(introduction);
            currentUser.setLocation(location);
            currentUser.setPersonalWebSiteUrl(personalWebSiteUrl);

            // The update event is posted before the request is sent. The change is neither saved
            // to preferences nor undone if the server rejects it, since
            // onEventMainThread(UpdateUserInfoCall) only shows a toast.
            MainUserUpdatedEvent userUpdateEvent = new MainUserUpdatedEvent(currentUser);
            eventBus.post(userUpdateEvent);

            UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest(
                    currentUser.getProfileUrl(), currentUser.getTimestamp(),
                    currentUser.getId(), currentUser.getDisplayName(),
                    gender.getGenderValue(), location, introduction, personalWebSiteUrl);
            MidasApp.getInstance().getCommandExecutor().execute(updateUserInfoRequest);
            updated = true;
        }
        return updated;
    }

    public boolean isInitialized(){
        return initialized;
    }

    public boolean isSameUser(MidasUser user){
        boolean result = false;

        if(user != null && currentUser != null) {
            // Compares display names rather than ids, unlike isCurrentUser.
            result = currentUser.getDisplayName().equals(user.getDisplayName());
        }

        return result;
    }

    public boolean isUserLoaded() {
        return hasLoadedUser;
    }

    public void refreshUser() {

        if(currentUser != null) {
            // Sends a user-by-id request only when a user is held and isSessionValid(false, true)
            // passes. The reply is handled by onEventMainThread(UserByIdTask).
            if(MidasApp.getInstance().isSessionValid(false, true)) {
                UserByIdRequest userCommand = new UserByIdRequest(currentUser.getProfileUrl(),
                        currentUser.getTimestamp(), currentUser.getId(),
                        currentUser.getId(), currentUser.getTimestamp());
                MidasApp.getInstance().getCommandExecutor().execute(userCommand);
            }
        }
    }

    public boolean hasUser() {
        return (currentUser != null);
    }

    public MidasUser getCurrentUser() {
        // After logout or backupCurrentUser this re-reads preferences, so it can return the saved
        // user again rather than null.
        if(currentUser == null) {
            init();
        }
        return currentUser;
    }

    public void backupCurrentUser() {
        // Must run before a new login for applyUserData's id check to take place. It also clears
        // currentUser, so the next applyUserData copies no counts.
        previousUser = currentUser;
        clearCurrentUser();
    }

    public void logout() {
        clearCurrentUser();
    }

    //=================================================================================
    //=================================================================================
    // event listeners
    //=================================================================================
    //=================================================================================

    public void onEvent(NetworkRestoredEvent event ) {

        if (currentUser != null) {

            // Refreshes only when extra is null. applyUserData fills extra from the server image
            // URL, and restoreSavedUser does not set it.
            if (currentUser.getExtra() == null) {
                refreshUser();
            }
        }
    }

    public void onEvent(CollectionCreatedEvent event) {
        if(currentUser == null) return;
        // Counters change by one with no lower bound and are not saved to preferences here.
        // copyCounts takes them from the held user when server data next arrives.
        currentUser.setOwnedCollectionsCount(currentUser.getOwnedCollectionsCount() + 1);
        postUserUpdated();
    }

    public void onEvent(CollectionDeletedEvent event) {
        if(currentUser == null) return;
        currentUser.setOwnedCollectionsCount(currentUser.getOwnedCollectionsCount() - 1);
        postUserUpdated();
    }

    public void onEvent(CollectionFollowEvent event) {

        // Only finalized, non-reverting events count. A follow adds 1 and an unfollow subtracts 1,
        // so 3 followed collections become 4 or 2.
        if(currentUser != null && event.isFinalized() && !event.isReverting()){
            int change = event.isFollowed() ? 1 : -1;

            currentUser.setFollowingCollectionsCount(change + currentUser.getFollowingCollectionsCount());
            postUserUpdated();
        }
    }

    public void onEvent(ProductDeletedEvent event) {
        if(currentUser == null) return;
        currentUser.setFavoritesCount(currentUser.getFavoritesCount() - 1);
        postUserUpdated();
    }

    public void onEvent(ProductSavedEvent event) {
        if(currentUser == null) return;
        currentUser.setFavoritesCount(currentUser.getFavoritesCount() + 1);
        postUserUpdated();
    }

    public void onEvent(UserFollowEvent event) {

        // Same rule as for collection follows, applied to the followed-users count.
        if(currentUser != null && event.isFinalized() && !event.isReverting()){
            int change = event.isFollowed() ? 1 : -1;

            currentUser.setFollowingUsersCount(change + currentUser.getFollowingUsersCount());
            postUserUpdated();
        }
    }

    public void onEventMainThread(UserByIdTask task){
        UserByIdResponse response = task.getData();

        if(task.getStatus() == Status.SUCCESS){
            if(response.getUserById().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {

                MidasUserData userData = response.getUserById().getData();
                // Data is applied only when its id and shard id match those stored in preferences.
                // A reply for any other user is ignored.
                if(userData.getId() == preferences.getUserId(0)
                        && userData.getShardId() == preferences.getUserShardId(0)) {
                    applyUserData(userData, getCurrentUser() == null ? null :
                            getCurrentUser().getProfileUrl());
                }

            }
        }

        // Called on every outcome, after any update has been applied.
        MidasApp.getInstance().isSessionValid(true, false);
    }

    public void onEventMainThread(EmptyTask task) {
        // Clears only the in-memory user and leaves preferences as they are, so getCurrentUser can
        // restore that user again.
        clearCurrentUser();
    }

    public void onEventMainThread(LoginTask task){
        AppInternalLoginResult result = task.getData();

        if(task.getStatus() == Status.SUCCESS){
            if(result.getResponse().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
                // Passes a null fallback, so the profile URL comes only from the reply's access
                // token secret.
                applyUserData(result.getResponse().getUserData(), null);
            }
        }
    }

    public void onEventMainThread(ThirdPartyLoginCall task){
        ThirdPartyLoginResult result = task.getData();

        if(task.getStatus() == Status.SUCCESS){
            if(result.getResponse().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
                applyUserData(result.getResponse().getUserData(), null);
            }
        }
    }

    public void onEventMainThread(UpdateUserAvatarCall task){

        if(task.getStatus() == Status.SUCCESS){
            MidasUpdateUserAvatarResponseParameters responseParams= task.getData().getResponse();
            if(responseParams.getErrorCode() == MidasErrorCode.SUCCESS.getValue()){
                applyUserData(responseParams.getData(), null);
            }
        }
    }

    public void onEventMainThread(UpdateUserInfoCall task){

        if(task.getStatus() == Status.SUCCESS){
            MidasUpdateUserInfoResponseParameters responseParams = task.getData().getResponse();
            if(responseParams.getErrorCode() != MidasErrorCode.SUCCESS.getValue()){
                // Only failures are reported, as a long toast. It shows a fixed Chinese prefix
                // followed by the server message or the generic network error string.
                showToast("用户设置保存失败："+ responseParams.getErrorMessage(), true);
            }
        } else {
            showToast("用户设置保存失败："+ MidasApp.getInstance().getString(
                    R.string.error_unknown_network), true);
        }
    }

    public void onEventMainThread(AppInternalSignUpCall task){
        AppInternalSignUpResult result = task.getData();

        if(task.getStatus() == Status.SUCCESS){
            if(result.getResponse().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
                applyUserData(result.getResponse().getUserData(), null);
            }
        }
    }
}
