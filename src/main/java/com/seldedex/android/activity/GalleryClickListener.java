/*
 * On click, hides the activity's main layout and opens the system picker for external-storage
 * images with request code 2.
 */
package com.seldedex.android.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {

    final PhotoSourceActivity activity;

    GalleryClickListener(final PhotoSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing in this listener shows the layout again.
        activity.mainLayout.setVisibility(View.GONE);

        // Request code 2 gets the picked image back as the result's data URI.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2);
    }
}
