/*
 * Runs the crop screen for a single picture. The picture's URI and its EXIF latitude and longitude
 * arrive as extras, and a background task decodes the image at no more than 2048 pixels on a side.
 * The bitmap then goes to a CropImageView with a centred square crop overlay. The activity owns
 * the shown bitmap: every replacement (load, rotate, pad to square) goes through setBitmap, which
 * recycles the old bitmap and rebuilds the overlay. saveClippedBitmap writes the chosen rectangle,
 * with the source file's EXIF data, to a cache JPEG and returns its URI.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;

import cn.garrilix.orientation.Orientation;
import cn.garrilix.lib.image.ExifMetadata;
import cn.garrilix.lib.image.ExifUtils;
import cn.garrilix.lib.image.ImageException;
import cn.garrilix.lib.image.ImageFile;
import cn.garrilix.lib.image.StorageException;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.activity.BaseProgressActivity;
import com.seldedex.R;
import com.seldedex.android.ui.widget.CropImageView;
import com.seldedex.android.ui.widget.CropOverlay;

public class PhotoClipActivity extends BaseProgressActivity
{
    private CropImageView cropView;
    private ImageButton cancelButton;
    private ImageButton confirmButton;
    private ImageButton rotateButton;
    private ImageButton scaleButton;
    /**
     * The bitmap now shown in cropView. The activity owns it, so setBitmap and onDestroy are the
     * places that recycle it.
     */
    Bitmap bitmap;
    Uri imageUri;
    /**
     * The active crop overlay. updateHighlight takes it from cropView after each bitmap change.
     */
    CropOverlay highlightView;
    /**
     * Latitude and longitude read from the launch extras. Each is 0 when its extra is absent.
     */
    Pair<Double, Double> location;

    public static void start(Activity activity, Uri imageUri, Parcelable product)
    {
        // The coordinates come from the source image's EXIF data before launch and travel as two
        // double extras, which onCreate reads back.
        Pair<Double, Double> location = AndroidUtils.getExifLatLng(imageUri);
        Intent i = new Intent(activity, PhotoClipActivity.class);
        i.putExtra("extra_image_uri", imageUri);
        i.putExtra("extra_latitude", location.first);
        i.putExtra("extra_longitude", location.second);
        if (product != null)
            i.putExtra("extra_product", product);
        activity.startActivity(i);
    }

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    final void makeSquare()
    {
        if (bitmap == null)
            return;

        // Pads a non-square picture with white to a centred square. For 800x600, max is 800 and
        // the original is drawn at (0, 100) on an 800x800 canvas.
        if (bitmap.getWidth() != bitmap.getHeight()) {
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            Bitmap bitmap1 = Bitmap.createBitmap(max, max, bitmap.getConfig());
            Canvas canvas = new Canvas(bitmap1);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap,
                    (max - bitmap.getWidth()) / 2,
                    (max - bitmap.getHeight()) / 2,
                    null);
            // setBitmap recycles the unpadded bitmap and rebuilds the crop box for the new square
            // size.
            setBitmap(bitmap1);
        }
    }

    void setBitmap(Bitmap b)
    {
        // Once the activity is finishing, late results are ignored and do not replace or recycle
        // anything.
        if (isFinishing()) {
            return;
        }

        // The recycle is skipped when the same object is passed again, because recycling it would
        // leave cropView drawing a freed bitmap.
        if (bitmap != null && bitmap != b) {
            bitmap.recycle();
        }

        cropView.setBitmap(b, true);
        bitmap = b;
        // The crop box is rebuilt after every swap, so it always matches the current bitmap's
        // dimensions.
        updateHighlight();
    }

    final Uri saveClippedBitmap(Bitmap bitmap, Rect rect)
        throws ImageException, StorageException
    {
        // Every save writes the same cache file name, so each crop replaces the previous one.
        String path = AndroidUtils.getDiskCacheDir(this, true) + "/_clip.jpg";

        ExifMetadata exif = ExifUtils.readExif(imageUri.getPath());
        // The rest of the source EXIF data is carried into the saved JPEG. Only the orientation
        // value is overwritten.
        exif.orientation = "0"; // Clear orientation tag.

        // The rect is in bitmap pixels, and its right and bottom edges are exclusive. For (100, 0,
        // 700, 600), the copy is the 600x600 region starting at x = 100.
        Bitmap b = Bitmap.createBitmap(
                bitmap,
                rect.left,
                rect.top,
                rect.right - rect.left,
                rect.bottom - rect.top,
                null, false);


        Uri snapshot = ImageFile.saveBitmap(this, b, path, 0, 85, exif, false);
        // Only the temporary crop copy is freed here. The bitmap passed in stays with its caller.
        b.recycle();
        return snapshot;
    }

    /**
     * The initial crop box is the largest centred square. For 800x600, size is 600 and the offset
     * is (100, 0). Each call replaces the overlay, so after a rotate the box fits the new bitmap.
     */
    private void applyCropMatrix(Matrix matrix)
    {
        CropOverlay hv = new CropOverlay(cropView);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect bounds = new Rect(0, 0, width, height);
        int size = (width >= height) ? height : width;
        RectF r1 = new RectF(0,0,size,size);
        r1.offset((width - size)/2, (height - size)/2);
        hv.initialize(matrix, bounds, r1, false, true);
        cropView.setHighlightView(hv);
    }

    private void updateHighlight()
    {
        applyCropMatrix(cropView.getImageMatrix());

        cropView.invalidate();

        // An overlay is kept and activated only when cropView holds exactly one.
        if (cropView.getHighlightViews().size() == 1) {
            highlightView = cropView.getHighlightViews().get(0);
            highlightView.setActive(true);
        }
    }

    final void rotate()
    {
        // The rotation goes through setBitmap, so the crop box is reset to the largest centred
        // square of the turned image.
        setBitmap(ImageFile.transformBitmap(Orientation.ROTATE_90, bitmap, true));
    }

    /**
     * Runs off the UI thread and posts results back through runOnUiThread. Unreadable bounds post
     * LoadFailedTask. A decode exception is logged and also posts LoadFailedTask.
     */
    void loadImage(Uri imageUri)
    {
        final int MAX_RES = 2048;

        BitmapFactory.Options bounds;
        if ((bounds = AndroidUtils.getBitmapBounds(this, imageUri)) == null) {
            runOnUiThread(new LoadFailedTask(this));
            return;
        }

        int width = bounds.outWidth;
        int height = bounds.outHeight;

        // Both sides shrink by the ratio of the longer side to MAX_RES, so the aspect ratio is
        // kept. For 4000x3000, scale is about 1.953, giving 2048x1536.
        if (width > MAX_RES || height > MAX_RES) {
            double scale;
            if (width > height) {
                scale = width / (double)MAX_RES;
            } else {
                scale = height / (double)MAX_RES;
            }
            width = (int)(width / scale);
            height = (int)(height / scale);
        }

        try {
            Bitmap bitmap = ImageFile.loadBitmap(this, imageUri, width, height);
            if (bitmap != null) {
                // Only a non-null bitmap is posted to the UI thread, where it becomes the shown
                // bitmap.
                runOnUiThread(new SetClipBitmapTask(this, bitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new LoadFailedTask(this));
        }
    }

    /**
     * These four listeners are connected to the scale, cancel, rotate and confirm buttons in
     * onCreate.
     */
    private View.OnClickListener scaleListener = new ClipConfirmClickListener(this);

    private View.OnClickListener cancelListener = new ClipBackClickListener(this);

    private View.OnClickListener rotateListener = new ClipActionClickListener(this);

    private View.OnClickListener confirmListener = new SavePhotoClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_clip);

        cropView = (CropImageView)findViewById(R.id.image);
        cancelButton = (ImageButton)findViewById(R.id.cancel);
        cancelButton.setOnClickListener(cancelListener);
        confirmButton = (ImageButton)findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(confirmListener);
        rotateButton = (ImageButton)findViewById(R.id.btn_rotate);
        rotateButton.setOnClickListener(rotateListener);
        scaleButton = (ImageButton)findViewById(R.id.btn_scale);
        scaleButton.setOnClickListener(scaleListener);

        try {
            // Loading starts only when a URI was supplied. Any exception while reading the extras
            // is logged, and the screen stays empty.
            imageUri = (Uri)getIntent().getParcelableExtra("extra_image_uri");
            location = new Pair<Double, Double>(
                getIntent().getDoubleExtra("extra_latitude", 0L),
                getIntent().getDoubleExtra("extra_longitude", 0L));
            if (imageUri != null) {
                AndroidUtils.runInBackground(new ReloadPhotoTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        // This frees the shown bitmap when the screen is destroyed. Any earlier bitmaps were
        // already recycled by setBitmap.
        if (bitmap != null)
            bitmap.recycle();
        super.onDestroy();
    }
}
