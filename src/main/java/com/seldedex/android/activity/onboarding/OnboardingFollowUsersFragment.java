/*
 * Onboarding step listing users to follow. The constructor picks the layout and the
 * ONBOARDING_USERS type, and each OnboardingDataLoaded event reloads the list on the main thread.
 */
package com.seldedex.android.activity.onboarding;

import com.seldedex.R;
import com.seldedex.android.adapter.discover.ListFactoryType;
import com.seldedex.android.event.OnboardingDataLoaded;

public class OnboardingFollowUsersFragment extends FollowableListFragment {

    public OnboardingFollowUsersFragment() {
        layoutResId = R.layout.onboarding_step_fellow_users;
        followableType = ListFactoryType.ONBOARDING_USERS;
    }

    public void onEventMainThread(OnboardingDataLoaded dataLoaded){
        refreshList();
    }
}
