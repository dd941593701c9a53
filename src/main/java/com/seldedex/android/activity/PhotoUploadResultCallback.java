/*
 * Ends the photo upload screen once the avatar update request returns. On transport success with a
 * non-success server code the server's message is shown as a long toast; on transport failure the
 * upload error string is shown instead.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.request.UpdateUserAvatarRequest;
import com.seldedex.android.request.UpdateUserAvatarResult;
import com.seldedex.android.webservice.MidasErrorCode;

class PhotoUploadResultCallback implements TaskListener<UpdateUserAvatarRequest, UpdateUserAvatarResult> {

    private final PhotoUploadActivity activity;

    PhotoUploadResultCallback(final PhotoUploadActivity a) {
        this.activity = a;
    }

    @Override
    public <E extends Result<UpdateUserAvatarRequest, UpdateUserAvatarResult>> void onResult(E result) {

        // avatarResult is only read when the status is SUCCESS.
        final UpdateUserAvatarResult avatarResult = result.getData();

        if (result.getStatus() == Status.SUCCESS) {
            if (avatarResult.getResponse().getErrorCode() != MidasErrorCode.SUCCESS.getValue()) {
                this.activity.showLongToast(avatarResult.getResponse().getErrorMessage());
            }
        } else {
            this.activity.showToastResource(R.string.error_upload_photo);
        }

        // finish runs on every path, including full success, which shows no message at all.
        this.activity.finish();
    }

    @Override
    public <E extends TaskEvent<UpdateUserAvatarRequest, UpdateUserAvatarResult>> void onEvent(E event) {

    }
}
