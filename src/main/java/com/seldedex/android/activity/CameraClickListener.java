/*
 * Hides the source screen's main layout and starts the system camera, asking it to write the shot
 * to a fixed cache file whose Uri is kept on the activity.
 */
package com.seldedex.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class CameraClickListener implements View.OnClickListener {

    final PhotoSourceActivity activity;

    CameraClickListener(final PhotoSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mainLayout.setVisibility(View.GONE);

        // temp photo file
        activity.imageUri = Uri.fromFile(new File(com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(activity,
                "camera"), "p0.jpg"));

        // launch camera
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Request code 0 identifies this capture when the result returns to the activity.
        activity.startActivityForResult(intent, 0);
    }
}
