/*
 * Receives the outcome of the photo upload on the tag screen; success records the result and
 * refreshes the UI, while failure arms a retry through CountdownTask.
 */
package com.seldedex.android.activity;

import android.widget.Toast;

import com.seldedex.android.manager.UploadListener;
import com.seldedex.android.image.ImageSizeType;

class SaveAvatarCallback implements UploadListener {
    final PhotoTagActivity activity;

    SaveAvatarCallback(final PhotoTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadSucceeded(String path, String filename) {
        // The filename argument, not path, is stored as the uploaded URL and later displayed.
        activity.uploadedUrl = filename;
        activity.uploadStarted = false;
        // we are waiting to finish the upload
        if (activity.waitingForUpload) {
            activity.onClickNextStep(activity.nextStepButton);
        }
        activity.uploadInfoText.setText("照片保存成功");
        activity.updateNextButton();

        // show the uploaded image
        activity.getImageLoader().displayImage(activity.uploadedUrl, activity.imageView,
                ImageSizeType.AVATAR);
    }

    @Override
    public void onUploadFailed(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        activity.uploadStarted = false;
        activity.uploadInfoText.setText("照片保存失败，等待几秒后重试");
        // Setting pendingIndex to 50 makes CountdownTask call startUpload again after 50 timer
        // ticks.
        activity.pendingIndex = 50;
    }
}
