/*
 * Opens user lists from the profile header's follower and following labels. ProfileFragment
 * registers one shared instance on both labels, so the clicked view's id picks the screen.
 * Followers open one list of users. Anything else opens two lists, users followed and collections
 * followed, each with its own count.
 */
package com.seldedex.android.activity;

import android.os.Parcelable;
import android.view.View;

import com.seldedex.R;
import com.seldedex.android.adapter.discover.ListFactoryType;
import com.seldedex.android.model.CategoryFilter;

class FollowsClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    FollowsClickListener(ProfileFragment profile) {
        this.profile = profile;
    }

    /**
     * Open the follower list, or the followed users and collections.
     */
    @Override
    public void onClick(View v) {
        // Only the followers label goes to the single list; every other view id, including the
        // following label, takes the two-list branch.
        if (v.getId() == R.id.followers) {
            FragmentActivity.launchList(profile.getActivity(), ListFactoryType.USER_FOLLOWERS,
                    profile.user);
        } else {
            // The arrays are parallel, one entry per list: index 0 is the followed users and index
            // 1 the followed collections, both for the same profile user and without a category
            // filter. The counts passed here are the same two numbers that updateHeaderCounts adds
            // together for the following label.
            FragmentActivity.launchLists(
                    profile.getActivity(),
                    new ListFactoryType[]{ListFactoryType.USER_FOLLOWING,
                            ListFactoryType.COLLECTION_FOLLOWINGS},
                    new CategoryFilter[]{CategoryFilter.NONE,
                            CategoryFilter.NONE},
                    new Parcelable[]{profile.user, profile.user},
                    new int[]{profile.user.getFollowingUsersCount(),
                            profile.user.getFollowingCollectionsCount()},
                    0);
        }
    }
}
