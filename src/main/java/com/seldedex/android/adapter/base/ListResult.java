/*
 * Runs one paged list request page after page and drops the answers of cancelled requests. execute
 * writes the stored cursor into the task and runs it through the RequestManager. The answer comes
 * back through CancellableListener to onResult, which passes it on unless it is owed to a
 * cancelled request. setResponse stores a reply and reads its next cursor by reflection, which
 * decides hasMore.
 */
package com.seldedex.android.adapter.base;

import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Task;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.FollowersRequest;
import com.seldedex.android.request.FollowersResponse;
import com.seldedex.android.request.FollowingCollectionRequest;
import com.seldedex.android.request.FollowingCollectionResponse;
import com.seldedex.android.request.FriendsRequest;
import com.seldedex.android.request.FriendsResponse;
import com.seldedex.android.request.GetAlertsRequest;
import com.seldedex.android.request.RecommendedUsersLoader;
import com.seldedex.android.request.RecommendedUsersResponse;
import com.seldedex.android.request.SearchCollectionsRequest;
import com.seldedex.android.request.SearchCollectionsResult;
import com.seldedex.android.request.SearchFavoritesRequest;
import com.seldedex.android.request.SearchUserRequest;
import com.seldedex.android.request.SearchUserResult;
import com.seldedex.android.request.ServiceResponse;
import com.seldedex.android.request.UserCollectionsRequest;
import com.seldedex.android.request.UserCollectionsResponse;
import com.seldedex.android.request.UserFavoriteCollectionsRequest;
import com.seldedex.android.request.UserFavoriteCollectionsResponse;
import com.seldedex.android.request.UserFavoritesInCollectionRequest;
import com.seldedex.android.request.UserFavoritesRequest;
import com.seldedex.android.request.UserFeedsRequest;
import com.seldedex.android.webservice.MidasResponseParametersBase;

import java.util.List;

/**
 * One paged list: the task that loads a page, the cursor of the next page and the last page
 * loaded. Every list reply carries Data.NextCursor; an empty one ends the list.
 */
public class ListResult {

    /**
     * The same task object is run for every page; only its cursor field changes before each run.
     */
    private final Task task;
    /**
     * The last reply given to setResponse; getResponse and getResult both return it.
     */
    private ServiceResponse response;
    /**
     * Null before the first page and after reset, so the first request is sent with a null cursor.
     */
    private String cursor;
    /**
     * Starts true so a new list always asks for its first page.
     */
    private boolean more = true;
    /**
     * Set by cancel and cleared by the next execute; only isCancelled reads it, while dropping
     * answers uses dropped.
     */
    private boolean cancelled;
    private TaskListener listener;
    /**
     * True from execute until the answer arrives or cancel runs, so cancel never counts one
     * request twice.
     */
    private boolean inFlight;
    /**
     * Answers still to be discarded. Example: execute, cancel, execute leaves 1, so the first
     * answer is dropped and the second goes to the listener.
     */
    private int dropped;

    public ListResult(Task task) {
        this.task = task;
    }

    /**
     * Sends the cursor of the next page with the task, then runs it.
     */
    public void execute(RequestManager requestManager) {
        // Cleared so isCancelled reports on the newest request only.
        cancelled = false;
        inFlight = true;
        // The cursor is set before the run so the request asks for the next page.
        applyCursor();
        requestManager.execute(task);
    }

    /**
     * The listener gets the results of this list's requests, except those of cancelled ones.
     */
    public void setListener(TaskListener listener) {
        // The wrapper is added to the task only once; later calls just change the target, so one
        // answer is never delivered twice.
        if (this.listener == null) {
            task.addListener(new CancellableListener(this));
        }
        this.listener = listener;
    }

    /**
     * The request under way still answers, and that answer is dropped.
     */
    public void cancel() {
        cancelled = true;
        // With nothing under way only the flag is set, so no later answer is dropped.
        if (inFlight) {
            dropped++;
            inFlight = false;
        }
    }

    final void onResult(Result result) {
        // inFlight is left as it is here because the newer request is still under way.
        if (dropped > 0) {
            dropped--;
        } else {
            inFlight = false;
            // setListener must have been called before any answer arrives, since the listener is
            // used unchecked.
            listener.onResult(result);
        }
    }

    final void onEvent(TaskEvent event) {
        // Events are passed on unfiltered, even while answers are being dropped.
        listener.onEvent(event);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Starts again from the first page.
     */
    public void reset() {
        // Leaves the last response and the cancel state as they are.
        cursor = null;
        more = true;
    }

    public boolean hasMore() {
        return more;
    }

    public void setResponse(ServiceResponse response) {
        this.response = response;
        // Example: a next cursor of null or "" ends the list, while any non-empty string keeps
        // hasMore true.
        cursor = nextCursorOf(response.getResponseBase());
        more = cursor != null && cursor.length() > 0;
    }

    public ServiceResponse getResponse() {
        return response;
    }

    public ServiceResponse getResult() {
        return response;
    }

    public String getCursor() {
        return cursor;
    }

    /**
     * finished true ends the list whatever the cursor holds.
     */
    public void restoreCursor(boolean finished, String cursor) {
        this.cursor = cursor;
        more = !finished;
    }

    /**
     * The users or collections of the last page, for the replies that list them.
     */
    public List getItems() {
        // Null for any other reply type; users come from MidasUser.fromDataArray, collections from
        // MCollection.fromItemDataArray.
        List items = null;
        if (response instanceof SearchUserResult) {
            items = MidasUser.fromDataArray(((SearchUserResult) response).getResponse().getData().getUsers());
        } else if (response instanceof RecommendedUsersResponse) {
            items = MidasUser.fromDataArray(((RecommendedUsersResponse) response).getResponse().getData().getUsers());
        } else if (response instanceof FollowersResponse) {
            items = MidasUser.fromDataArray(((FollowersResponse) response).getFollowers().getData().getFollowers());
        } else if (response instanceof FriendsResponse) {
            items = MidasUser.fromDataArray(((FriendsResponse) response).getFriends().getData().getFriends());
        } else if (response instanceof FollowingCollectionResponse) {
            items = MidasUser.fromDataArray(((FollowingCollectionResponse) response).getFollowingCollection().getData().getFollowers());
        } else if (response instanceof SearchCollectionsResult) {
            items = MCollection.fromItemDataArray(((SearchCollectionsResult) response).getResponse().getData().getCollections());
        } else if (response instanceof UserCollectionsResponse) {
            items = MCollection.fromItemDataArray(((UserCollectionsResponse) response).getUserCollections().getData().getCollections());
        } else if (response instanceof UserFavoriteCollectionsResponse) {
            items = MCollection.fromItemDataArray(((UserFavoriteCollectionsResponse) response).getUserFavoriteCollections().getData().getCollections());
        }
        return items;
    }

    private void applyCursor() {
        // The cursor goes into a field named differently for each request type; a task of any
        // other type runs with no cursor set.
        if (task instanceof UserFeedsRequest) {
            ((UserFeedsRequest) task).setCursor(cursor);
        } else if (task instanceof FollowersRequest) {
            ((FollowersRequest) task).setCursor(cursor);
        } else if (task instanceof FriendsRequest) {
            ((FriendsRequest) task).setCursor(cursor);
        } else if (task instanceof FollowingCollectionRequest) {
            ((FollowingCollectionRequest) task).setCursor(cursor);
        } else if (task instanceof GetAlertsRequest) {
            ((GetAlertsRequest) task).setNextCursor(cursor);
        } else if (task instanceof UserFavoritesRequest) {
            ((UserFavoritesRequest) task).setNamespace(cursor);
        } else if (task instanceof UserFavoritesInCollectionRequest) {
            ((UserFavoritesInCollectionRequest) task).setNamespace(cursor);
        } else if (task instanceof UserCollectionsRequest) {
            ((UserCollectionsRequest) task).setNamespace(cursor);
        } else if (task instanceof UserFavoriteCollectionsRequest) {
            ((UserFavoriteCollectionsRequest) task).setNamespace(cursor);
        } else if (task instanceof RecommendedUsersLoader) {
            ((RecommendedUsersLoader) task).setNc(cursor);
        } else if (task instanceof SearchUserRequest) {
            ((SearchUserRequest) task).setNameKeyword(cursor);
        } else if (task instanceof SearchCollectionsRequest) {
            ((SearchCollectionsRequest) task).setNameKeyword(cursor);
        } else if (task instanceof SearchFavoritesRequest) {
            ((SearchFavoritesRequest) task).setNameKeyword(cursor);
        }
    }

    /**
     * Data.NextCursor of a list reply; null for a reply without one.
     */
    private static String nextCursorOf(MidasResponseParametersBase base) {
        try {
            // getData is called on the base, then getNextCursor on what it returns, so any reply
            // type with those two methods works.
            Object data = base.getClass().getMethod("getData").invoke(base);
            return data == null ? null : (String) data.getClass().getMethod("getNextCursor").invoke(data);
        } catch (Exception e) {
            // Any failure, such as a missing method or a null base, gives null, which setResponse
            // treats as the end of the list.
            return null;
        }
    }
}
