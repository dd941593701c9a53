/*
 * Receives the result of loading a profile user by display name and finishes building the profile,
 * or closes the screen on failure. ProfileFragment.onCreateView creates it with the view, inflater
 * and bundle it would otherwise have passed to setupViews, and this listener hands them over once
 * the data has arrived.
 */
package com.seldedex.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.android.request.UserByNameRequest;
import com.seldedex.android.request.UserByNameResponse;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasUserData;

/**
 * Keeps the arguments from onCreateView so that setupViews can run later with them.
 */
class UserLoadCallback implements TaskListener<UserByNameRequest, UserByNameResponse> {
    final ProfileFragment profile;
    final View view;
    final LayoutInflater inflater;
    final Bundle arguments;

    UserLoadCallback(ProfileFragment profile, View view, LayoutInflater inflater,
                     Bundle arguments) {
        this.profile = profile;
        this.view = view;
        this.inflater = inflater;
        this.arguments = arguments;
    }

    @Override
    public <E extends Result<UserByNameRequest, UserByNameResponse>
            > void onResult(E result) {
        // Two checks must pass: the task status must be SUCCESS and the server error code must
        // equal SUCCESS. Any other outcome finishes the hosting activity.
        if (result.getStatus() == Status.SUCCESS) {
            if (result.getData().getUserByName().getErrorCode() ==
                    MidasErrorCode.SUCCESS.getValue()) {
                MidasUserData data = result.getData().getUserByName().getData();
                // The response is copied into the existing user object, so every reference to
                // profile.user sees the loaded data.
                profile.user.setFromData(data);
                // Set before setupViews, so a state saved from now on skips the name lookup after
                // a restart.
                profile.isUserGot = true;
                profile.setupViews(view, inflater, arguments);
                // Runs again after onActivityCreated so the follow listener holds the loaded user.
                profile.setupActionBar();
            } else {
                profile.getActivity().finish();
            }
        } else {
            profile.getActivity().finish();
        }
    }

    /**
     * Progress events are ignored; only the final result matters.
     */
    @Override
    public <E extends TaskEvent<UserByNameRequest, UserByNameResponse>
            > void onEvent(E event) {
    }
}
