/*
 * Processes one page of the friends request for FriendListManager and merges the page's users into
 * its list. It then either chains a request for the next cursor or, on the last page, marks the
 * list loaded, calls the listener and posts FriendsUpdatedEvent. A failed request or error code
 * stops the chain and clears loading without setting loaded, so the next getFriends call loads
 * again.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.FriendsRequest;
import com.seldedex.android.request.FriendsResponse;
import com.seldedex.android.event.FriendsUpdatedEvent;
import com.seldedex.android.webservice.MidasErrorCode;

import de.greenrobot.event.EventBus;

import java.util.List;

class FriendsPageCallback implements TaskListener<FriendsRequest, FriendsResponse> {

    final RequestManager requestQueue;
    final FriendListManager owner;
    final FriendsLoadedListener callback;

    FriendsPageCallback(FriendListManager owner, FriendsLoadedListener callback,
                        RequestManager requestQueue){
        this.owner = owner;
        this.callback = callback;
        this.requestQueue = requestQueue;
    }

    @Override
    public <P extends Result<FriendsRequest, FriendsResponse>> void onResult(P data) {

        if(data.getStatus() == Status.SUCCESS) {
            FriendsResponse response = data.getData();

            if(response.getFriends().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {

                String nextCursor = null;
                if(response.getFriends().getData() != null){
                    // Users merge into whatever earlier pages added, because only loadFriends
                    // clears the list, before the first page.
                    List<MidasUser> newUsers = MidasUser.fromDataArray(response.getFriends().getData().getFriends());
                    if(newUsers != null) {
                        owner.upsertUsers(newUsers);
                    }
                    nextCursor = response.getFriends().getData().getNextCursor();
                }
                // A missing data block also leaves the cursor null, which ends the chain as if
                // this were the last page.
                if(nextCursor == null) {
                    owner.loaded = true;
                    owner.loading = false;

                    if (callback != null) {
                        callback.onFriendsLoaded(owner.toFriendModels(owner.users));
                    }
                    EventBus.getDefault().post(new FriendsUpdatedEvent());
                } else {
                    // Passes the same listener and queue on, so only the last page's callback
                    // invokes the listener.
                    owner.requestFriendsPage(requestQueue, callback, nextCursor);
                }
            } else {
                owner.loading = false;
            }

        } else {
            owner.loading = false;
        }

    }

    @Override
    public void onEvent(TaskEvent e) { }
}
