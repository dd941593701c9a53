/*
 * Toggles following of a user or a collection when a view is clicked. onClick finds the card,
 * disables the view, posts an immediate toggle event on the event bus, builds a follow or unfollow
 * request with createRequest, and hands it to the request manager. The attached
 * FollowResponseCallback re-enables the view and posts either a success event or a restore event.
 * When an adapter is set, the card comes from the adapter by the view's integer tag; otherwise it
 * is the card given at construction.
 */
package com.seldedex.android.ui.listeners;

import android.view.View;
import android.widget.BaseAdapter;

import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.Task;
import com.seldedex.android.activity.base.AppHolder;
import com.seldedex.android.adapter.discover.FollowUtils;
import com.seldedex.android.model.ContentCard;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.CancelFollowCollectionTask;
import com.seldedex.android.request.CancelFollowUserTask;
import com.seldedex.android.request.FollowCollectionRequest;
import com.seldedex.android.request.FollowUserRequest;
import com.seldedex.android.request.UserServiceRequest;

import de.greenrobot.event.EventBus;

public class FollowClickListener implements View.OnClickListener {
    private ContentCard selectedItem;
    /**
     * eventBus and host are package-visible so that FollowResponseCallback can post events and
     * show messages through them.
     */
    final EventBus eventBus;
    final AppHolder host;
    private final RequestManager requestExecutor;
    private BaseAdapter adapter;

    public FollowClickListener(AppHolder host, ContentCard item,
                               EventBus eventBus, RequestManager requestExecutor) {
        this(host, eventBus, requestExecutor);
        selectedItem = item;
    }

    public FollowClickListener(AppHolder host, EventBus eventBus,
                               RequestManager requestExecutor) {
        this.eventBus = eventBus;
        this.host = host;
        this.requestExecutor = requestExecutor;
    }

    /**
     * With an adapter, the view's plain tag must hold an Integer position. Without one, this
     * returns selectedItem, which stays null when the three-argument constructor is used.
     */
    private ContentCard resolveItem(View v) {
        ContentCard item;
        if (adapter != null) {
            Integer position = (Integer) v.getTag();
            item = (ContentCard) adapter.getItem(position);
        } else {
            item = (selectedItem != null) ? selectedItem : null;
        }
        return item;
    }

    /**
     * Picks the request class from the card's runtime type and the direction: true follows and
     * false cancels. Any other card type yields null. Every request starts with the current user's
     * profile URL, timestamp and id. For a collection, the owner's id and timestamp are also
     * passed, so the owner must be non-null.
     */
    public Task createRequest(ContentCard item, boolean followAction) {
        MidasUser me = host.getApp().getMainUserManager().getCurrentUser();
        UserServiceRequest request = null;
        if (item instanceof MidasUser) {
            MidasUser user = (MidasUser) item;
            if (followAction) {
                request = new FollowUserRequest(me.getProfileUrl(), me.getTimestamp(), me.getId(),
                        user.getTimestamp(), user.getId());
            } else {
                request = new CancelFollowUserTask(me.getProfileUrl(), me.getTimestamp(),
                        me.getId(), user.getTimestamp(), user.getId());
            }
        } else if (item instanceof MCollection) {
            MCollection collection = (MCollection) item;
            MidasUser user = collection.getOwner();
            if (followAction) {
                request = new FollowCollectionRequest(me.getProfileUrl(), me.getTimestamp(),
                        me.getId(), collection.getId(), user.getId(), user.getTimestamp(),
                        collection.getTimestamp());
            } else {
                request = new CancelFollowCollectionTask(me.getProfileUrl(), me.getTimestamp(),
                        me.getId(), collection.getId(), collection.getTimestamp(),
                        user.getTimestamp(), user.getId());
            }
        }
        return request;
    }

    /**
     * Once set, every later click resolves its card by position through the adapter instead of
     * using selectedItem.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final ContentCard item = resolveItem(v);
        if (item == null)
            return;
        // begin request
        v.setEnabled(false);
        // A card that is already saved gets unfollowed: isSaved true gives followAction false and
        // a cancel request.
        final boolean followAction = !item.isSaved();
        // Posted before the request runs so the UI changes at once; FollowUtils may return null,
        // and then nothing is posted.
        final Object toggleEvent = FollowUtils.createFollowEvent(item, followAction, false, false);
        if (toggleEvent != null)
            eventBus.post(toggleEvent);
        // start task
        Task task = createRequest(item, followAction);
        // prepare following events
        Object successEvent = FollowUtils.createFollowEvent(item, followAction, true, false);
        // Built for the opposite action; FollowResponseCallback posts it whenever the request does
        // not succeed.
        Object restoreEvent = FollowUtils.createFollowEvent(item, !followAction, true, true);
        // add callback and execute
        task.addListener(new FollowResponseCallback(this, v, successEvent,
                restoreEvent));
        requestExecutor.execute(task);
    }
}
