/*
 * Offers ways to obtain a picture, and hands the chosen image to PhotoClipActivity before closing.
 * The picture can come from a result for request code 0 or 2, or from an incoming share intent
 * with an image type, handled in onPostResume. For code 0 the URI must already be stored in
 * imageUri. That field is saved and restored across recreation so it survives while another
 * activity is in front. A "product" Parcelable passed at launch is forwarded unchanged to the clip
 * screen.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.activity.BaseProgressActivity;
import com.seldedex.R;

import java.util.List;

public class PhotoSourceActivity extends BaseProgressActivity
{
    Uri imageUri;
    RelativeLayout mainLayout;

    public static void launchForResult(Activity activity)
    {
        Intent i = new Intent(activity, PhotoSourceActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance to the front instead of stacking a
        // second copy. The boolean extra makes onCreate show the post button and its separator.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("extra_post_button", true);
        activity.startActivityForResult(i, 103);
    }

    public static void launch(Context context, Parcelable listingPost)
    {
        context.startActivity(createIntent(context, listingPost));
    }

    private static Intent createIntent(Context context, Parcelable listingPost)
    {
        Intent i = new Intent(context, PhotoSourceActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (listingPost != null)
            i.putExtra("extra_product", listingPost);
        return i;
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keeps imageUri if the activity is recreated before result code 0 arrives, because that
        // branch reads the field rather than the returned intent.
        outState.putParcelable("state_image_uri", imageUri);
    }

    private void finishWithImage(Uri imageUri)
    {
        // The clip screen starts first, with the launch product extra passed along. Then this
        // activity reports RESULT_OK and closes.
        PhotoClipActivity.start(this, imageUri, getIntent().getParcelableExtra("extra_product"));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Any result other than RESULT_OK, whatever its request code, just closes this screen.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        switch (requestCode)
        {
        case 0:
            // Request code 0 returns no URI here, so the one stored in imageUri before the other
            // activity started is used.
            finishWithImage(imageUri);
            setResult(RESULT_OK);
            finish();
            break;
        case 2:
            // Request code 2 takes the image URI from the returned intent's data.
            finishWithImage(intent.getData());
            setResult(RESULT_OK);
            finish();
            break;
        default:
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            imageUri = savedInstanceState.getParcelable("state_image_uri");

        setContentView(R.layout.activity_photo_source);

        mainLayout = (RelativeLayout)findViewById(R.id.main_layout);
        mainLayout.setOnClickListener(new CancelClickListener(this));

        findViewById(R.id.btn_camera).setOnClickListener(cameraListener);
        findViewById(R.id.btn_gallery).setOnClickListener(galleryListener);

        if (getIntent().getBooleanExtra("extra_post_button", false)) {
            View postButton = findViewById(R.id.btn_post_product);
            postButton.setVisibility(View.VISIBLE);
            postButton.setOnClickListener(postListener);
            findViewById(R.id.separator_btn_post).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();

        try {
            String action = getIntent().getAction();
            String type = getIntent().getType();

            // A shared item is handled only when the action is ACTION_SEND and the MIME type
            // starts with "image/". The image URI is then taken from EXTRA_STREAM. Exceptions in
            // this path are logged and the screen stays open.
            if (action != null && action.equals(Intent.ACTION_SEND) && type.startsWith("image/"))
            {
                finishWithImage((Uri)getIntent().getParcelableExtra(Intent.EXTRA_STREAM));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mainLayout.setVisibility(View.VISIBLE);
        try {
            List<String> activities = AndroidUtils.getRunningActivityNames(this);

            // When the running-activity list has more than two entries and its third is
            // MainActivity, the user is sent to MainActivity and this screen closes.
            if (activities.size() > 2 && activities.get(2).equals(MainActivity.class.getName())) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener cameraListener = new CameraClickListener(this);
    private View.OnClickListener galleryListener = new GalleryClickListener(this);
    private View.OnClickListener postListener = new ConfirmResultClickListener(this);
}
