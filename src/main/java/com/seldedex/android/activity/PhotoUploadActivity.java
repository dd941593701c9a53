/*
 * Lets the signed-in user replace their avatar through a fixed sequence. onCreate opens the system
 * image picker, and onActivityResult passes the chosen URI to uploadAvatar. uploadAvatar writes a
 * 256-pixel square JPEG to the disk cache and hands its path to an UpdateUserAvatarRequest on the
 * shared RequestManager. A cancelled pick, an empty result or any failure while preparing the file
 * finishes the screen, so it never stays open with nothing to show.
 */
package com.seldedex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.garrilix.lib.image.ImageFile;

import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.UpdateUserAvatarRequest;
import com.zenrobex.android.common.AndroidUtils;

/**
 * Changes the main user's avatar: picks an image from the gallery, crops it to a square and
 * uploads it. PhotoUploadResultCallback reports the outcome and closes the screen.
 */
public class PhotoUploadActivity extends BaseActivity {

    private static final int REQUEST_PICK_IMAGE = 2;
    private static final int AVATAR_SIZE = 256;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhotoUploadActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is launched only on first creation, because a recreated instance is already
        // waiting for the earlier picker's result and would otherwise open a second one.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upload runs only when the request code matches, the result is OK and the intent
        // carries a URI.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadAvatar(data.getData());
        } else {
            finish();
        }
    }

    private void uploadAvatar(Uri image) {
        try {
            // Asks for the bitmap at 512 by 512, which is AVATAR_SIZE * 2.
            Bitmap picked = ImageFile.loadBitmap(this, image, AVATAR_SIZE * 2, AVATAR_SIZE * 2);
            // The square uses the shorter side: for example, 512 by 384 gives side 384, which is
            // cropped to 384 by 384 and then scaled to 256 by 256.
            int side = Math.min(picked.getWidth(), picked.getHeight());
            Bitmap avatar = Bitmap.createScaledBitmap(AndroidUtils.scaleAndCropBitmap(picked, side, side),
                    AVATAR_SIZE, AVATAR_SIZE, true);
            // A .tmp name keeps the file out of the gallery.
            String path = AndroidUtils.getDiskCacheDir(this, true) + "/_avatar.tmp";
            // The request carries only this path, so the file has to be written before the request
            // is built.
            ImageFile.saveBitmap(this, avatar, path, Bitmap.CompressFormat.JPEG.ordinal(), 90, null, false);

            // A missing user throws here and lands in the catch below, like a failed load or save.
            MidasUser user = getMainUserManager().getCurrentUser();
            UpdateUserAvatarRequest request = new UpdateUserAvatarRequest(user.getProfileUrl(), user.getTimestamp(),
                    user.getId(), path);
            request.addListener(new PhotoUploadResultCallback(this));
            showProgress(R.string.uploading_avatar, false);
            getRequestManager().execute(request);
        } catch (Exception e) {
            // Any exception ends in an error toast and closes the screen.
            e.printStackTrace();
            showToastResource(R.string.error_upload_photo);
            finish();
        }
    }
}
