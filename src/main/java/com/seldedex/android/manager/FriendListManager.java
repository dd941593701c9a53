/*
 * Holds the current user's friend list, loaded page by page from the server. loadFriends clears
 * the list and asks for the first page. FriendsPageCallback merges each page in through
 * upsertUsers and requests the next page until no cursor remains, then sets loaded. getFriends
 * starts a load when needed and returns whatever has arrived so far as SelectableUser wrappers. A
 * follow event adds the followed user directly, while an unfollow triggers a full reload through
 * the queue stored by bindCallback.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.MidasApp;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.SelectableUser;
import com.seldedex.android.request.FriendsRequest;
import com.seldedex.android.event.UserFollowEvent;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * Friend list manager
 */
@Singleton
public class FriendListManager {
    /**
     * Guarded by the synchronized methods here. FriendsPageCallback also reads this list and
     * writes the two flags below directly.
     */
    List<MidasUser> users = new ArrayList<MidasUser>();
    boolean loaded = false;
    boolean loading = false;

    List<SelectableUser> toFriendModels(List<MidasUser> users){
        List<SelectableUser> friendModels = new ArrayList<SelectableUser>();
        for(MidasUser user : users){
            friendModels.add(new SelectableUser(user));
        }
        return friendModels;
    }

    private synchronized void loadFriends(RequestManager requestQueue, FriendsLoadedListener callback){
        loading = true;
        users.clear();
        requestFriendsPage(requestQueue, callback, null);
    }

    final void requestFriendsPage(RequestManager requestQueue, FriendsLoadedListener callback, String nextCursor){

        MidasUser user = MidasApp.getInstance().getMainUserManager().getCurrentUser();
        // With no current user, no request is sent and loading stays true. getFriends still
        // restarts the load while the list is empty.
        if(user != null) {

            FriendsRequest command = new FriendsRequest(user.getProfileUrl(), user.getTimestamp(),
                    user.getId(), user.getId(), user.getTimestamp(), nextCursor);
            command.addListener(new FriendsPageCallback(this, callback, requestQueue));
            requestQueue.execute(command);
        }
    }

    private synchronized void upsertUser(MidasUser newUser){
        MidasUser oldUser = null;
        for(MidasUser user : users){
            // Matches by isSameUser rather than by reference. The match is removed and the new
            // user appended, so an updated user moves to the end.
            if(user.isSameUser(newUser)){
                oldUser = user;
                break;
            }
        }
        if(oldUser != null){
            users.remove(oldUser);
        }
        users.add(newUser);
    }

    void upsertUsers(List<MidasUser> newUsers){
        int newCount = newUsers.size();
        for(int i = 0; i < newCount; i++){
            upsertUser(newUsers.get(i));
        }
    }

    private void reloadFriends(RequestManager requestQueue){
        try {
            reset();
            loadFriends(requestQueue, null);
        } catch (Throwable t) {
            loading = false;
            Log.e("FriendListManager", "Friend list reload failed", t);
        }
    }

    public synchronized List<SelectableUser> getFriends(RequestManager requestQueue){
        // A load starts when nothing has finished loading and either no load is running or the
        // list is still empty. For example, a second call during a load that already has 20 users
        // returns those 20 without restarting.
        if(!loaded && (!loading || users.size() == 0)) {
            loadFriends(requestQueue, null);
        }
        return toFriendModels(users);
    }

    public synchronized void reset() {
        loaded = false;
        loading = false;
        users.clear();
    }

    /**
     * Queue kept from bindCallback for reloads triggered by unfollow events. It is null until
     * bindCallback runs.
     */
    private RequestManager requestManager;

    public void bindCallback(RequestManager requestQueue) {
        reset();
        requestManager = requestQueue;

        getFriends(requestQueue);
    }

    public void onEventAsync(UserFollowEvent event) {
        if(event.isFinalized()){
            if(event.isFollowed()){
                upsertUser(event.getUser());
            } else {
                reloadFriends(requestManager);
            }
        }
    }
}
