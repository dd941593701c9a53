/*
 * Receives the full friend list as wrappers once every page has loaded.
 */
package com.seldedex.android.manager;

import com.seldedex.android.model.SelectableUser;

import java.util.List;

public interface FriendsLoadedListener {
    public void onFriendsLoaded(List<SelectableUser> users);
}
