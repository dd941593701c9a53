/*
 * Runs the decorate step for a picture. Both the photo and the sticker bitmaps load in background
 * tasks. Effects use two lazily built tools: a BubbleFilterView for "b_" sticker effects and a
 * GlobalFilterView for whole-image and one-key filters. The effect name's FilterType picks which
 * tool applyFilter uses. Stickers go on top of the globally filtered picture, but global filters
 * always start from the original bitmap, so they replace one another instead of stacking.
 * refreshDecorator shows the combined result. onDestroy releases both tools, then recycles the
 * source bitmap. A ShowPostedEvent closes the screen.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.event.ShowPostedEvent;
import com.seldedex.android.util.filter.BubbleFilterView;
import com.seldedex.android.util.filter.GlobalFilterView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.Arrays;

public class PhotoDecoratorActivity extends BaseActivity
{
    /**
     * These effect names are passed to applyFilter. FilterType.fromString decides the effect type
     * from the name, and the first two characters are dropped for the global filter. For example,
     * "1_clvivid" gives "clvivid".
     */
    static final String[] effectNames = { "b_01", "b_02",
        "b_03", "b_04", "b_05", "b_06",
        "b_07", "b_08", "b_09", "b_10",
        "b_11", "b_12", "b_13", "b_14",
        "b_15", "b_16", "b_17", "b_18",
        "b_19", "b_20", "b_21", "b_22",
        "b_23", "b_24", "b_25", "b_26",
        "1_clvivid", "1_clyazhi", "1_justsmooth", "1_clfood1", "0_oilpainting",
        "0_bmopi", "g_betterskin" };

    /**
     * This array has 33 entries, the same count as effectNames.
     */
    static final String[] filterTitles = {
        "\u88c5\u8154\u4f5c\u9970", "\u8863\u51a0\u79bd\u517d", "\u8f66\u4e16\u754c",
        "\u676f\u306e\u7269\u8bed", "\u80cc\u5305\u5ba2", "Running Man", "\u5357\u5317\u5403\u8d27\u5927PK", "Geek",
        "\u6211\u7684\u5c0f\u7956\u5b97", "\u74f7\u8da3", "\u716e\u5987\u7684\u7406\u60f3\u751f\u6d3b",
        "\u5b55\u8fa3\u5988", "\u4e9a\u9ebb\u7d20\u8bed", "\u73a9\u6765\u73a9\u53bb", "\u73a9\u88e4",
        "\u7626\u6210\u95ea\u7535", "\u5947\u8469\u8d27\u8272", "\u6b27\u5df4\u6b27\u561b", "\u725b\u8d27",
        "\u840c\u5ba0", "\u201c\u7f8e\u201d\u4e5f\u662f\u4e00\u79cd\u8154\u8c03", "\u5ac1\u8863",
        "\u9ec4\u94bb\u96c6\u4e2d\u8425", "\u6d77\u6dd8", "\u6211\u7684\u95fa\u623f",
        "\u6f6e\u201cT\u201d\u653b\u7565", "\u9c9c\u6d3b", "\u96c5\u81f4", "\u67d4\u80a4", "\u9c9c\u7f8e",
        "\u6cb9\u753b", "\u7ec6\u8282\u78e8\u76ae", "\u7f8e\u808c"
    };

    // filter mode
    private FilterType filterMode = FilterType.None;

    /**
     * A raw Pair holding the latitude and longitude doubles read from the extras. Each is 0 when
     * its extra is absent.
     */
    Pair location;
    Uri imageUri;
    /**
     * The decoded original photo. Global filters always read from it, and onDestroy recycles it.
     */
    Bitmap bitmap;
    ImageView imageView;
    ViewGroup toolbar;
    BubbleFilterView bubbleFilter;
    GlobalFilterView globalFilter;
    /**
     * Created in onCreate before loadStickers starts its background task.
     */
    ArrayMap<String, Bitmap> tagMap;

    private final String TAG = PhotoDecoratorActivity.class.getSimpleName();

    public PhotoDecoratorActivity()
    {
        noTitle = true;
    }

    /**
     * The release leaves the field null, so the next global or one-key filter makes setFilterMode
     * build a fresh view. A second call does nothing.
     */
    final void releaseGlobalFilter()
    {
        if (globalFilter != null) {
            globalFilter.release();
            globalFilter = null;
            System.gc();
        }
    }

    final void releaseBubbleFilter()
    {
        if (bubbleFilter != null) {
            bubbleFilter.release();
            bubbleFilter = null;
            System.gc();
        }
    }

    /**
     * Shows the current result: the globally filtered picture (else the original), under the
     * stickers when there are any.
     */
    final void refreshDecorator()
    {
        // Closes any progress dialog opened by loadPhoto or applyFilter before showing the result.
        dismissProgress();
        Bitmap shown = globalFilter == null ? null : globalFilter.getBitmap();
        if (shown == null) {
            shown = bitmap;
        }
        // When a sticker view exists, the picture is drawn through it so the stickers stay on top.
        // Otherwise it is set on imageView directly.
        if (bubbleFilter != null && shown != null) {
            bubbleFilter.applyToBitmap(shown);
        } else {
            imageView.setImageBitmap(shown);
        }
    }

    private void loadStickers()
    {
        AndroidUtils.runInBackground(new LoadStickerBitmapsTask(this));
    }

    private void loadPhoto()
    {
        showProgress(R.string.loading_image, false);
        AndroidUtils.runInBackground(new LoadPhotoTask(this));
    }

    public static void start(Activity activity, Uri imagePath, Pair location, Parcelable product)
    {
        Intent i = new Intent(activity, PhotoDecoratorActivity.class);
        i.putExtra("extra_image_uri", imagePath);
        // The values are cast so that putExtra stores them as Serializable. onCreate reads them
        // back with getDoubleExtra, so callers need Double values, or the receiver falls back to
        // 0.
        i.putExtra("extra_latitude", (Serializable) location.first);
        i.putExtra("extra_longitude", (Serializable) location.second);
        if (product != null)
            i.putExtra("extra_product", product);
        activity.startActivity(i);
    }

    private void setFilterMode(FilterType type)
    {
        // Only these three modes change anything. No view is built and filterMode stays the same
        // until the photo has loaded.
        if (type == FilterType.BubbleFilter ||
            type == FilterType.OneKeyFilter ||
            type == FilterType.GlobalFilter) {

            if (bitmap != null) {
                if (type == FilterType.BubbleFilter) {
                    if (bubbleFilter == null) {
                        // Each tool is built once and reused across filter changes. Global and
                        // one-key filters share the same GlobalFilterView.
                        bubbleFilter = new BubbleFilterView(
                            this,
                            imageView,
                            Arrays.asList(effectNames),
                            R.id.image_container);
                    }
                } else {
                    if (globalFilter == null) {
                        globalFilter = new GlobalFilterView(
                            this,
                            imageView);
                    }
                }
                filterMode = type;
            }
        }
    }

    final void applyFilter(String name)
    {
        FilterType type = FilterType.fromString(name);
        // The full name goes to the sticker tool, while global effects receive it without its
        // two-character prefix. For "0_oilpainting", that is "oilpainting".
        String effectName = name.substring(2);

        switch (type)
        {
        case BubbleFilter:
            setFilterMode(type);
            if (bubbleFilter != null) {
                Bitmap bitmap;
                // Stickers are applied over the globally filtered picture when one exists, so the
                // two kinds of effect combine.
                if (globalFilter == null) {
                    bitmap = this.bitmap;
                } else {
                    bitmap = globalFilter.getBitmap();
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    bubbleFilter.applyEffect(name, bitmap, new RefreshDecoratorTask(this));
                }
            }
            break;
        case GlobalFilter:
        case OneKeyFilter:
            setFilterMode(type);
            if (globalFilter != null) {
                // The source is always the unfiltered original, so a new global filter replaces
                // the previous one instead of stacking on it.
                Bitmap bitmap = this.bitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    showProgress(R.string.processing_image, false);
                    globalFilter.applyEffect(effectName, bitmap, new RefreshDecoratorAltTask(this));
                }
            }
            break;
        default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
        // Only request code 9 is forwarded to the sticker tool, and only when one exists. Every
        // result then also reaches the base class.
        case 9:
            if (bubbleFilter != null) {
                bubbleFilter.handleActivityResult(requestCode, resultCode, data);
            }
            break;
        default:
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private View.OnClickListener cancelListener = new BackClickListener(this);

    View.OnClickListener doneListener = new ToolClickListener(this);

    public void onClickDecorateDone(View v)
    {
        AndroidUtils.runOnUiThread(new SaveDecoratedPhotoTask(this));
    }

    private ImageButton cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_decorator);

        // The map must exist before loadStickers runs.
        tagMap = new ArrayMap<>();

        cancelButton = (ImageButton)findViewById(R.id.cancel);
        cancelButton.setOnClickListener(cancelListener);

        imageUri = (Uri)getIntent().getParcelableExtra("extra_image_uri");
        imageView = (ImageView)findViewById(R.id.image);

        toolbar = (ViewGroup)findViewById(R.id.toolbar);

        location = new Pair<Double, Double>(
            getIntent().getDoubleExtra("extra_latitude", 0L),
            getIntent().getDoubleExtra("extra_longitude", 0L));

        // Without a URI, a short toast appears and the activity finishes without starting any
        // loading.
        if (imageUri != null) {
            loadPhoto();
            loadStickers();
        } else {
            Toast.makeText(this, "相片获取失败，请重试。", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);

        // Both filter tools are released before the source bitmap they may have been given is
        // recycled.
        releaseBubbleFilter();
        releaseGlobalFilter();

        if (bitmap != null) {
            bitmap.recycle();
        }

        super.onDestroy();
    }

    /**
     * EventBus delivers this event on the main thread, and it closes the screen.
     */
    public void onEventMainThread(ShowPostedEvent event)
    {
        finish();
    }

    @Override
    public void onPause()
    {
        System.gc();
        super.onPause();
        AndroidUtils.runInBackground(new NoOpTask(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
