/*
 * Places tags on a photo and sends them on with the uploaded photo. onCreate loads the image from
 * the intent URI, records its pixel size and starts a single background upload. Tags come from the
 * composer screen, a passed-in product, or flips of existing tags, and each is laid out as a
 * RelativeLayout margin around an anchor point. The touch listener records tap and drop points and
 * calls back into onTagAction, flipTag and the panel animations, which share a 200 ms Timer and
 * the countdown field. proceedToSave converts each margin back to an anchor, scales it to image
 * pixels and launches SaveProductActivity once uploadedUrl is set.
 */
package com.seldedex.android.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.garrilix.lib.image.ImageFile;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.event.ShowPostedEvent;
import com.seldedex.android.model.MediaInfo;
import com.seldedex.android.model.Product;
import com.seldedex.android.model.Tag;
import com.seldedex.android.model.TagInView;
import com.seldedex.android.ui.widget.TagView;
import com.seldedex.android.ui.widget.TagViewLeft;
import com.seldedex.android.ui.widget.TagViewRight;
import com.seldedex.android.ui.widget.TouchListener;
import com.seldedex.android.ui.widget.TouchMultipleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Shows a photo, lets the user place tags over it, uploads the photo in the background, and passes
 * the tags to SaveProductActivity with positions scaled to image pixels. tagViews and
 * touchView.entities are parallel lists: every add and remove touches the same index in both.
 */
public class PhotoTagActivity extends BaseActivity {

    /**
     * Request codes for onActivityResult: edit closes this screen with OK, product adds a product
     * tag, and add (or any other code) reads a Tag from "extra_tag".
     */
    private static final int REQUEST_EDIT_TAG = 1;
    private static final int REQUEST_ADD_TAG = 101;
    private static final int REQUEST_ADD_PRODUCT_TAG = 102;

    private static final String EXTRA_IMAGE_URI = "extra_image_uri";
    private static final String EXTRA_LATITUDE = "extra_latitude";
    private static final String EXTRA_LONGITUDE = "extra_longitude";
    private static final String EXTRA_PRODUCT = "extra_product";

    /**
     * View fields are package-private, so listener classes in this package can reach them.
     */
    ImageView imageView;
    TouchMultipleView touchView;
    Button nextStepButton;
    TextView uploadInfoText;

    /**
     * Pixel size of the decoded bitmap; proceedToSave uses imageWidth to scale tag positions from
     * screen to image coordinates.
     */
    private int imageWidth;
    private int imageHeight;
    private Uri imageUri;

    LinearLayout tagButtonsPanel;
    /**
     * Parallel to touchView.entities: the same index must be added to or removed from both lists,
     * because indexAtPoint results index into tagViews.
     */
    ArrayList<TagView> tagViews;
    private Pair location;
    String uploadedUrl;

    /**
     * Anchor point, in screen pixels, for the next tag that addTag or showTagButtons lays out;
     * addTag may clamp its x in place.
     */
    Point pendingTagPoint;
    /**
     * Keyed by product item unique id, which is also the tag name for type-3 tags, so deletion
     * prompts and collectProducts can find the product from the tag.
     */
    private Map<String, Product> productsByName = new HashMap<>(5);

    private Product product;
    /**
     * Never shown; it exists only so measureTagText can measure label widths before a real tag
     * view exists.
     */
    private TagView measureTagView;

    private Timer timer;
    /**
     * -1 means no countdown is running; startTimer loads a tick count and resetCountdown clears
     * it.
     */
    int countdown = -1;

    int pendingIndex = -1;
    boolean dragging;
    boolean uploadStarted;
    boolean saving;
    boolean waitingForUpload;
    boolean buttonsPanelShown = false;

    /**
     * Latitude and longitude are put as Serializable but read back in onCreate with
     * getDoubleExtra, so they must be Doubles to survive; a missing value reads as 0.
     */
    public static void launch(Context activity, Uri photoUri, Pair location,
                              Parcelable product) {
        Intent intent = new Intent(activity, PhotoTagActivity.class);
        intent.putExtra(EXTRA_IMAGE_URI, photoUri);
        intent.putExtra(EXTRA_LATITUDE, (Serializable) location.first);
        intent.putExtra(EXTRA_LONGITUDE, (Serializable) location.second);
        if (product != null) {
            intent.putExtra(EXTRA_PRODUCT, product);
        }
        activity.startActivity(intent);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ToolbarLayoutListener(this);

    private View.OnClickListener spotClickListener = new FilterOneClickListener(this);
    private View.OnClickListener placeClickListener = new FilterFiveClickListener(this);
    private View.OnClickListener linkClickListener = new PhotoTagChooseProductListener(this);
    private View.OnClickListener panelClickListener = new PhotoTagHideClickListener(this);

    /**
     * Touch points stored by the touch listener: tapX/tapY pick the tag to delete in
     * confirmDeleteTag, dropX/dropY pick the tag to flip in flipTag.
     */
    float tapX, tapY;
    float moveX, moveY;
    float dropX, dropY;

    private View spotButton;
    private View placeButton;
    private View linkButton;
    private RelativeLayout imageContainer;
    long animationStartTime;
    long animationEndTime;

    private TouchListener touchListener = new PhotoTagTouchListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_photo);

        // Created before addProductTag runs below, because addTag measures label text through this
        // view.
        measureTagView = new TagViewLeft(this, null);

        setTitleAndButtons("关联宝贝和标记图片", false, false);
        imageView = (ImageView) findViewById(R.id.image);
        touchView = (TouchMultipleView) findViewById(R.id.touch_multiple_view);
        touchView.setListener(touchListener);

        tagButtonsPanel = (LinearLayout) findViewById(R.id.tag_buttons_panel);
        tagButtonsPanel.setVisibility(View.GONE);
        tagButtonsPanel.setOnClickListener(panelClickListener);

        spotButton = findViewById(R.id.btn_tag_spot);
        spotButton.setOnClickListener(spotClickListener);

        placeButton = findViewById(R.id.btn_tag_place);
        placeButton.setOnClickListener(placeClickListener);

        linkButton = findViewById(R.id.btn_tag_link);
        linkButton.setOnClickListener(linkClickListener);

        imageContainer = (RelativeLayout) findViewById(R.id.image_container);
        nextStepButton = (Button) findViewById(R.id.btn_next_step);
        uploadInfoText = (TextView) findViewById(R.id.text_upload_info);

        // If anything here throws, it is printed, the user is told, and the screen closes.
        try {
            touchView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

            // The list is only created when null, so tags already added are not dropped.
            if (tagViews == null) {
                tagViews = new ArrayList<TagView>();
            }

            imageUri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
            // Only the bounds are read here; the decoded width and height then size the loaded
            // bitmap, and the bitmap's own dimensions become imageWidth and imageHeight.
            BitmapFactory.Options op = AndroidUtils.getBitmapBounds(this, imageUri);

            int w = op.outWidth;
            int h = op.outHeight;
            Bitmap bitmap = ImageFile.loadBitmap(this, imageUri, w, h);
            imageHeight = bitmap.getHeight();
            imageWidth = bitmap.getWidth();
            imageView.setImageBitmap(bitmap);

            startUpload();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "相片读取失败，请重试。", Toast.LENGTH_LONG).show();
            // finish() does not return from onCreate, so the location, product and button setup
            // below still run after a failed load.
            finish();
        }

        // Missing coordinates default to 0.
        location = new Pair<Double, Double>
                (getIntent().getDoubleExtra(EXTRA_LATITUDE, 0), getIntent().getDoubleExtra
                        (EXTRA_LONGITUDE, 0));
        product = getIntent().getParcelableExtra(EXTRA_PRODUCT);

        if (product != null) {
            // A product passed to launch becomes the first tag.
            addProductTag(product);
        }

        // Sets the initial button state: disabled until both the upload URL and at least one tag
        // exist.
        updateNextButton();
    }

    /**
     * Registers the product, then adds a type-3 tag named by its unique id; a null product or null
     * id adds nothing. With no pending point the tag is anchored at half the screen width and y =
     * 100 px, and forceAngle lets addTag flip it to face left rather than shift it when it would
     * overflow.
     */
    private void addProductTag(Product product) {
        if (product != null && product.getItemUniqueId() != null) {
            productsByName.put(product.getItemUniqueId(), product);
            Tag tag = new Tag();
            tag.setName(product.getItemUniqueId());
            tag.type = 3;

            if (pendingTagPoint == null) {
                pendingTagPoint = new Point(AndroidUtils.getScreenWidth(this) / 2, 100);
            }
            addTag(tag, 0, true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    public void onEventMainThread(ShowPostedEvent event) {
        this.finish();
    }

    public void onClickNextStep(View view) {

        // A tag view with no Tag attached, such as the placeholder added by showTagButtons, counts
        // as no tag; only the first view is checked this way.
        if (tagViews.size() == 0 || (tagViews.get(0) != null && tagViews.get(0).getTag() == null)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("至少添加一个标签");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", null);
            final AlertDialog dialog = builder.create();
            dialog.show();
            return;
        }

        // While the tag buttons panel is open, this press only closes it; a second press saves.
        if (buttonsPanelShown) {
            hideTagButtons(true);
        } else {
            proceedToSave();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The Timer thread keeps running after the activity is gone unless it is cancelled here.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Exceptions thrown by the base class's onStop are printed and swallowed, so stopping
        // never crashes the screen.
        try {
            super.onStop();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a left-facing view for angle 0 and a right-facing one otherwise, and places it so the
     * tag's dot lands on point. Left tags start w to the left of the anchor. Right tags get a
     * fixed width of 53dp plus the text width and end w past the anchor; for example, at anchor x
     * = 900, tagWidth = 359 and w = 43, leftMargin = 43 + 900 - 359 = 584, so the right edge is
     * 943.
     */
    private void addTagView(Point point, int angle, int textWidth) {
        TagView tagView;

        if (angle == 0) {
            tagView = new TagViewLeft(this, null);
        } else {
            tagView = new TagViewRight(this, null);
        }

        int w = (int) AndroidUtils.dipToPx(this, 14.5f);
        int h = (int) AndroidUtils.dipToPx(this, 15f);
        int tagWidth = ((int) AndroidUtils.dipToPx(this, 53.0f) + textWidth);

        if (angle == 0) {
            RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(RelativeLayout
                    .LayoutParams.WRAP_CONTENT, (int) AndroidUtils.dipToPx(this, 30));
            tlp.setMargins(Math.round(point.x - w), Math.round(point.y - h), 0, 0);
            tagView.setLayoutParams(tlp);
        } else {
            RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(tagWidth, (int)
                    AndroidUtils.dipToPx(this, 30));
            tlp.setMargins(Math.round(w + (point.x - tagWidth)), Math.round(point.y - h),
                    0, 0);
            tagView.setLayoutParams(tlp);
        }

        touchView.addEntity(tagView, true, false, true);
        // Both lists get the view at the same index, so they stay parallel.
        tagViews.add(tagView);
    }

    /**
     * Lays out a tag at pendingTagPoint and then attaches its data, so the new view is always the
     * last one in tagViews. With forceAngle the direction flips to keep the tag on screen; without
     * it the anchor x is clamped instead. For example, with screenWidth 1080, w 43 and tagWidth
     * 359, x = 900 overflows (900 + 316 > 1080), giving angle 1 or x = 764.
     */
    private void addTag(Tag tag, int angle, boolean forceAngle) {
        int screenWidth = AndroidUtils.getScreenWidth(this);
        TagInView tagInView = new TagInView(tag);
        int w = (int) AndroidUtils.dipToPx(this, 14.5f);
        int textWidth = measureTagText(tag.getDisplayTextInTag());
        int tagWidth = (Math.round(AndroidUtils.dipToPx(this, 53.0f)) + textWidth);

        // Both bounds checks use the original x position
        int x = pendingTagPoint.x;
        if ((x + tagWidth - w) > screenWidth) {
            if (forceAngle) {
                angle = 1;
            } else {
                pendingTagPoint.x = (screenWidth - (tagWidth - w));
            }
        }

        if (x < (tagWidth - w)) {
            if (forceAngle) {
                angle = 0;
            } else {
                pendingTagPoint.x = (tagWidth - w);
            }
        }

        addTagView(pendingTagPoint, angle, textWidth);
        // Angle 1 is stored as 180 degrees; flipTag and proceedToSave treat any non-zero value as
        // right-facing.
        tagInView.mAngle = (angle == 1 ? 180 : 0);
        // The view just added by addTagView is the last element, so that is the one that receives
        // this data.
        tagViews.get(tagViews.size() - 1).updateTag(tagInView);
    }

    private int measureTagText(String text) {
        return measureTagView.measureTextWidth(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK are ignored, and super.onActivityResult is not called for them
        // either.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_TAG:
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                    break;
                case REQUEST_ADD_PRODUCT_TAG:
                    addProductTag((Product) data.getParcelableExtra(EXTRA_PRODUCT));
                    break;
                default:
                    // Composer results arrive here with REQUEST_ADD_TAG; a missing intent or tag
                    // is printed and skipped.
                    try {
                        Tag tag = data.getParcelableExtra("extra_tag");
                        addTag(tag, 0, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            updateNextButton();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    void openComposer(int tagType) {
        PhotoTagComposerActivity.launch(this, tagType, imageUri, REQUEST_ADD_TAG);
    }

    /**
     * Removes the newest tag from its parent and from both parallel lists at the same index.
     */
    final void removeLastTag() {
        if (tagViews.size() > 0) {
            TagView tagView = tagViews.get(tagViews.size() - 1);
            ((ViewGroup) tagView.getParent()).removeView(tagView);
            int index = tagViews.size() - 1;
            tagViews.remove(index);
            touchView.entities.remove(index);
        }
    }

    /**
     * Turns the tag under the drop point to the other side. It takes the view out of both lists,
     * rebuilds the anchor from its margins, and calls addTag with forceAngle false so the anchor
     * is clamped rather than flipped back. The flipped tag is re-added at the end of the lists, so
     * its index changes.
     */
    final void flipTag() {
        int index = touchView.indexAtPoint(dropX, dropY);
        if (index >= 0) {

            try {
                TagView tagView = tagViews.get(index);
                TagInView tagInView = tagView.getTag();

                Tag tag = new Tag();
                tag.copy(tagInView);

                int offsetX = (int) AndroidUtils.dipToPx(this, 14.5f);
                int offsetY = (int) AndroidUtils.dipToPx(this, 15f);

                ((ViewGroup) tagView.getParent()).removeView(tagView);
                tagViews.remove(index);
                touchView.entities.remove(index);

                RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) tagView
                        .getLayoutParams();

                // These formulas invert addTagView: a left tag's anchor is leftMargin + w, and a
                // right tag's anchor is leftMargin - w + 53dp + text width.
                if (tagInView.mAngle == 0) {
                    pendingTagPoint = new Point(tlp.leftMargin + offsetX, tlp.topMargin + offsetY);
                    addTag(tag, 1, false);
                } else {
                    int w = measureTagText(tagInView.getDisplayTextInTag());
                    pendingTagPoint = new Point(
                            Math.round(tlp.leftMargin - offsetX + AndroidUtils.dipToPx
                                    (this, 53.0f) + w), tlp.topMargin + offsetY);
                    addTag(tag, 0, false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void resetCountdown() {
        countdown = -1;
    }

    /**
     * While the buttons panel is open, a tap replays the hints; otherwise it asks before deleting
     * the tagged view under the tap.
     */
    final void onTagAction() {
        if (buttonsPanelShown) {
            toggleTagHints();
        } else {
            confirmDeleteTag();
        }
    }

    private void confirmDeleteTag() {

        final int index = touchView.indexAtPoint(tapX, tapY);

        // indexAtPoint gives a negative index when nothing is hit; that and any index past the
        // list mean no dialog is shown.
        if (index >= tagViews.size() || index < 0) {
            return;
        }

        final Tag tag = tagViews.get(index).getTag();
        String prompt;

        if (3 == tag.type) {
            Product product = productsByName.get(tag.getName());
            // For a product tag, the product is looked up by tag name, and the prompt wording
            // depends on whether the product's user is the current user.
            boolean promotionEnabled = getMainUserManager().isCurrentUser(product.getUser());

            prompt = "您要删除当前标签吗?"
                    + "\n\n当前标签是宝贝关联"
                    + (promotionEnabled ? "：" : "。\n这个标签不要轻易删除哦，一旦删除就找不回来了哟：") + product.getTitle();
        } else {
            prompt = "您要删除当前标签吗?";
        }

        // The index is captured when the dialog is built, so the removal listener acts on that
        // position.
        new AlertDialog.Builder(this).setMessage(prompt).setNegativeButton("取消", null)
                .setPositiveButton("确定", new PhotoTagRemoveTagListener(this, index)).create()
                .show();
    }

    /**
     * If the hint texts are visible, they fade in or out depending on whether they are fully
     * transparent. Otherwise each button layout fades out and back in over 1500 ms each, staggered
     * by 350 ms, and the countdown restarts at 50.
     */
    private void toggleTagHints() {

        final View spotText = findViewById(R.id.text_tag_spot);
        if (spotText.getVisibility() == View.VISIBLE) {
            animateTextTags(spotText.getAlpha() == 0.0f);
            return;
        }

        final View spotLayout = findViewById(R.id.layout_tag_spot);
        final View placeLayout = findViewById(R.id.layout_tag_place);
        final View linkLayout = findViewById(R.id.layout_tag_link);
        ObjectAnimator a1 = ObjectAnimator.ofFloat(spotLayout, "alpha", 1.0f, 0.0f).setDuration
                (1500);
        a1.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator a2 = ObjectAnimator.ofFloat(spotLayout, "alpha", 0.0f, 1.0f).setDuration
                (1500);
        a2.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet ans = new AnimatorSet();
        ans.play(a2).after(a1);
        // Cloning the set and calling setTarget retargets every child animator, so each layout
        // gets the same pulse.
        AnimatorSet placeTag = ans.clone();
        placeTag.setTarget(placeLayout);
        placeTag.setStartDelay(350);
        AnimatorSet linkTag = ans.clone();
        linkTag.setTarget(linkLayout);
        linkTag.setStartDelay(700);
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.playTogether(ans, placeTag, linkTag);
        bouncer.start();
        startTimer(50);
    }

    final void startUpload() {
        if (!uploadStarted && uploadedUrl == null) {
            uploadStarted = true;
            uploadInfoText.setText("正在保存照片");

            fileUploadManager.uploadImage(AndroidUtils.getPathFromUri(this, imageUri), getEventBus(), new
                    SaveAvatarCallback(this), getMainUserManager().getCurrentUser());
        }
    }

    final void updateNextButton() {
        nextStepButton.setEnabled(uploadedUrl != null && tagViews.size() > 0);
        nextStepButton.setText(tagViews.size() > 0 ? (uploadedUrl != null ? "下一步" : "等待保存照片")
                : "至少添加一个标签");
        uploadInfoText.setVisibility(uploadedUrl != null ? View.INVISIBLE : tagViews.size() > 0
                ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fades the three hint texts in or out alongside the same button pulse used in toggleTagHints.
     * When showing, the texts wait 1500 ms so they appear as the buttons come back, with 350 ms
     * between each. ViewFadeAnimationListener gets the direction and the text views for when the
     * set finishes.
     */
    void animateTextTags(boolean makeVisible) {
        final View spotText = findViewById(R.id.text_tag_spot);
        final View placeText = findViewById(R.id.text_tag_place);
        final View linkText = findViewById(R.id.text_tag_link);
        ObjectAnimator a1 = ObjectAnimator.ofFloat(spotText, "alpha", makeVisible ? 0.0f : 1.0f,
                makeVisible ? 1.0f : 0.0f).setDuration(1500);
        ObjectAnimator a2 = a1.clone();
        a2.setTarget(placeText);
        ObjectAnimator a3 = a1.clone();
        a3.setTarget(linkText);

        if (makeVisible) {
            a1.setStartDelay(1500);
            a2.setStartDelay(1500 + 350);
            a3.setStartDelay(1500 + 350 + 350);
        }

        ObjectAnimator a0 = ObjectAnimator.ofFloat(spotButton, "alpha", 1.0f, 0.0f).setDuration
                (1500);
        a0.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator a4 = ObjectAnimator.ofFloat(spotButton, "alpha", 0.0f, 1.0f).setDuration
                (1500);
        a4.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet ans = new AnimatorSet();
        ans.play(a4).after(a0);
        AnimatorSet placeButton = ans.clone();
        placeButton.setTarget(PhotoTagActivity.this.placeButton);
        placeButton.setStartDelay(350);
        AnimatorSet linkButton = ans.clone();
        linkButton.setTarget(PhotoTagActivity.this.linkButton);
        linkButton.setStartDelay(700);
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.playTogether(ans, placeButton, linkButton, a1, a2, a3);
        bouncer.addListener(new ViewFadeAnimationListener
                (this, makeVisible, spotText, placeText, linkText));
        bouncer.start();
        startTimer(50);
    }

    /**
     * Opens the panel by dropping each button layout from transY above (half the container height
     * plus 60dp) to 10 px below rest in 350 ms, then settling to 0 in 50 ms while alpha goes from
     * 0.7 to 1. The three layouts are staggered by 50 ms.
     */
    final void showTagButtons() {
        buttonsPanelShown = true;
        tagButtonsPanel.setVisibility(View.VISIBLE);
        float transY = imageContainer.getHeight() / 2.0f + AndroidUtils.dipToPx
                (getApplicationContext(), 60);
        final View spotLayout = findViewById(R.id.layout_tag_spot);
        // Alpha is zeroed first so the layouts and texts do not flash at full opacity before their
        // animations start.
        spotLayout.setAlpha(0.0f);
        final View placeLayout = findViewById(R.id.layout_tag_place);
        placeLayout.setAlpha(0.0f);
        final View linkLayout = findViewById(R.id.layout_tag_link);
        linkLayout.setAlpha(0.0f);
        final View spotText = findViewById(R.id.text_tag_spot);
        spotText.setAlpha(0.0f);
        spotText.setVisibility(View.VISIBLE);
        final View placeText = findViewById(R.id.text_tag_place);
        placeText.setAlpha(0.0f);
        placeText.setVisibility(View.VISIBLE);
        final View linkText = findViewById(R.id.text_tag_link);
        linkText.setAlpha(0.0f);
        linkText.setVisibility(View.VISIBLE);
        ObjectAnimator a1 = ObjectAnimator.ofFloat(spotLayout, "alpha", 0.0f, 0.7f).setDuration
                (350);
        a1.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator a0 = ObjectAnimator.ofFloat(spotLayout, "translationY", -transY, 10).setDuration(350);
        a0.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator a2 = ObjectAnimator.ofFloat(spotLayout, "translationY", 10, 0).setDuration(50);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(spotLayout, "alpha", 0.7f, 1.0f)
                .setDuration(50);
        a2.setInterpolator(new AccelerateInterpolator());
        AnimatorSet ans = new AnimatorSet();
        ans.play(a1).with(a0);
        ans.play(a2).after(a1);
        ans.play(a2).after(a0);
        ans.play(a3).with(a2);
        ans.play(a3).after(a1);
        AnimatorSet placeTag = ans.clone();
        placeTag.setTarget(placeLayout);
        placeTag.setStartDelay(50);
        AnimatorSet linkTag = ans.clone();
        linkTag.setTarget(linkLayout);
        linkTag.setStartDelay(100);
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.playTogether(ans, placeTag, linkTag);
        bouncer.start();
        // Adds a placeholder view with no Tag at the pending point, which onClickNextStep treats
        // as no tag.
        addTagView(pendingTagPoint, 0, 0);
        startTimer(15);
    }

    /**
     * The Timer is created only once, with a 200 ms period and no initial delay, and is cancelled
     * in onDestroy; later calls only reload the countdown.
     */
    void startTimer(int startDelay) {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new CountdownTask(this), 0L, 200);
        }

        countdown = startDelay;
    }

    /**
     * With exit true, the layouts fade out over 100 ms after a 100 ms delay; otherwise they slide
     * up by transY in 50 ms. The countdown is cleared first, and PhotoTagHideAnimationListener
     * handles what follows the animation.
     */
    void hideTagButtons(boolean exit) {
        resetCountdown();
        final View spotLayout = findViewById(R.id.layout_tag_spot);
        final View placeLayout = findViewById(R.id.layout_tag_place);
        final View linkLayout = findViewById(R.id.layout_tag_link);
        float transY = imageContainer.getHeight() / 2.0f + AndroidUtils.dipToPx
                (getApplicationContext(), 60);
        ObjectAnimator a2 = exit ? ObjectAnimator.ofFloat(spotLayout, "alpha", 1.0f, 0.0f).setDuration(100) :
                ObjectAnimator.ofFloat(spotLayout, "translationY", 0, -transY).setDuration(50);
        AnimatorSet ans = new AnimatorSet();
        ans.play(a2);
        AnimatorSet placeTag = ans.clone();
        placeTag.setTarget(placeLayout);
        AnimatorSet linkTag = ans.clone();
        linkTag.setTarget(linkLayout);
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.playTogether(ans, placeTag, linkTag);
        // The listener is added after start(), which is still before the animation can end, since
        // both run on this thread.
        if (exit) bouncer.setStartDelay(100);
        bouncer.start();
        bouncer.addListener(new PhotoTagHideAnimationListener(this));
    }

    /**
     * Does not launch while the upload is still running; it sets waitingForUpload and shows a
     * toast instead.
     */
    private void proceedToSave() {

        if (uploadedUrl == null) {
            waitingForUpload = true;
            Toast.makeText(this, "等待图片上传结束。", Toast.LENGTH_LONG).show();
            return;
        }

        int screenWidth = AndroidUtils.getScreenWidth(this);
        TagInView[] tags = new TagInView[tagViews.size()];

        try {
            int index = 0;
            // Tags are added in view order; a view with no Tag is skipped and leaves a later array
            // slot unfilled.
            for (TagView tagView : tagViews) {
                TagInView tag = tagView.getTag();

                RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) tagView
                        .getLayoutParams();

                if (tag != null) {
                    tag = tag.clone();
                    int w = (int) AndroidUtils.dipToPx(getApplicationContext(), 14.5f);
                    int h = (int) AndroidUtils.dipToPx(getApplicationContext(), 15f);
                    // Scale the tag anchor from screen coordinates to image pixels
                    if (tag.mAngle == 0) {
                        tag.mPosX = ((w + tlp.leftMargin) * imageWidth / screenWidth);
                    } else {
                        int tw = measureTagText(tag.getDisplayTextInTag());
                        // Rebuilds a right tag's anchor as leftMargin - w + 53dp + text width, the
                        // inverse of addTagView, before scaling it.
                        tag.mPosX =
                                ((tlp.leftMargin - w + tw + (int) AndroidUtils.dipToPx(getApplicationContext(), 53.0f)) * imageWidth / screenWidth);
                    }
                    // Y is scaled by the same width ratio as X, so both axes use one factor.
                    tag.mPosY = ((tlp.topMargin + h) * imageWidth / screenWidth);
                    tags[index++] = tag;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<MediaInfo> mediaInfoModels = new ArrayList<MediaInfo>(1);

        mediaInfoModels.add(new MediaInfo(uploadedUrl, 1, imageWidth,
                imageHeight, ((Double) location.first), ((Double) location.second), 5, tags));
        SaveProductActivity.launch(this, 100, mediaInfoModels, collectProducts(tags));
    }

    /**
     * Maps each type-3 tag back to its product through the tag name, in tag order.
     */
    private List<Product> collectProducts(TagInView[] tags) {
        List<Product> list = new ArrayList<Product>(tags.length);
        for (TagInView tag : tags) {
            if (3 == tag.type) {
                list.add(productsByName.get(tag.getName()));
            }
        }
        return list;
    }
}
