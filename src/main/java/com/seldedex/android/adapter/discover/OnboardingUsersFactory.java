/*
 * Builds the recommended-users list shown during onboarding, asking for both genders in one
 * request. Items get no click listener, and their product thumbnails ignore taps.
 */
package com.seldedex.android.adapter.discover;

import android.widget.AdapterView;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.model.Gender;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.RecommendedUsersLoader;

public class OnboardingUsersFactory extends UserListFactoryBase {

    @Override
    protected ListDataAdapter buildAdapter(FollowListAdapter followAdapter) {

        MidasUser user = userManager.getCurrentUser();

        RecommendedUsersLoader request;

        // Without a signed-in user the request is still built, using an empty profile URL and zero
        // for the timestamp and id.
        if (user != null) {
            // The two gender values are combined with bitwise OR so that one request covers both.
            request = new RecommendedUsersLoader(user.getProfileUrl(), user.getTimestamp(), user.getId(),
                    Gender.FEMALE.getGenderValue() | Gender.MALE.getGenderValue());
        } else {
            request = new RecommendedUsersLoader("", 0L, 0L, Gender.FEMALE.getGenderValue()
                    | Gender.MALE.getGenderValue());
        }

        ListResult listResult = new ListResult(request);

        return new ListDataAdapter(activity, userManager, followAdapter, requestManager, listResult, inflater);

    }

    @Override
    public AdapterView.OnItemClickListener createItemClickListener() {
        // no item click here
        return null;
    }

    @Override
    protected boolean isFollowable() {
        // product thumbnails are not clickable
        return false;
    }
}
