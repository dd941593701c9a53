/*
 * Opens a user's profile from a view whose user tag holds that user. bindUser stores the user and
 * attaches this listener, and clearBinding removes both. onClick reads the tag back, starts the
 * profile screen when a user is found and the context is alive, then notifies the callback.
 * ProductUserClickListener also uses its tag helpers.
 */
package com.seldedex.android.ui.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.seldedex.R;
import com.seldedex.android.activity.FragmentActivity;
import com.seldedex.android.model.MidasUser;

public class UserClickListener extends BaseClickListener implements View.OnClickListener {
    public UserClickListener(Context context) {
        super(context);
    }

    public UserClickListener(Context context, ResultCallback callback) {
        super(context, callback);
    }

    /**
     * Returns null, logging the reason, when the tag is unset or the weak context has been
     * collected; otherwise it casts the tag to MidasUser.
     */
    static MidasUser readUserTag(View v, Context context) {
        MidasUser user;
        Object tag = v.getTag(R.id.user_tag);
        if (tag == null) {
            Log.w("UserOpenClickListener", "No reference in tag");
            user = null;
        } else if (context == null) {
            Log.i("UserOpenClickListener", "Reference to context is lost");
            user = null;
        } else {
            user = (MidasUser) tag;
        }
        return user;
    }

    static void writeUserTag(View v, MidasUser user) {
        v.setTag(R.id.user_tag, user);
    }

    /**
     * Drops both the stored user and the listener, so the view no longer responds to clicks
     * through this class.
     */
    public void clearBinding(View v) {
        v.setTag(R.id.user_tag, null);
        v.setOnClickListener(null);
    }

    public void bindUser(View view, MidasUser user) {
        writeUserTag(view, user);
        // A null user leaves any listener set earlier on the view in place; clearBinding is what
        // removes it.
        if (user != null)
            view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        MidasUser user = readUserTag(v, context);
        if (user != null) {
            FragmentActivity.startProfile(context, user);
        }
        super.notifyCallback();
    }

}
