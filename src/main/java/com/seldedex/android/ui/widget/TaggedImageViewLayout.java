/*
 * Shows one image with tag labels placed over it at stored coordinates. bind rescales the first
 * MediaInfo's size and tag positions to the screen width, lays out the tags, then loads the image
 * through ImageLoaderHelper, or shows a default background when there is no URL. Tag views are
 * pooled in two lists, left views for angle-0 tags and right views for the rest, and are reused
 * across binds. Two counts record how many views in each pool are live, for setTagsState and
 * getAnyTagView.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.image.RetryImageLoadingListener;
import com.seldedex.android.model.MediaInfo;
import com.seldedex.android.model.TagInView;

import java.util.ArrayList;
import java.util.List;

public class TaggedImageViewLayout extends RelativeLayout {

    private List<TagView> zeroAngleTags = new ArrayList<>();
    private List<TagView> angledTags = new ArrayList<>();
    /**
     * How many entries of each pool the last layoutTags used; setTagsState and getAnyTagView look
     * only at these.
     */
    private int zeroAngleTagCount;
    private int angledTagCount;
    private OnClickListener internalClickListener = new LayoutClickListener(this);
    /**
     * Created on the first image load and reused, so later binds keep the ImageLoaderHelper that
     * was given first.
     */
    private RetryImageLoadingListener imageLoadListener;
    private View.OnClickListener tagClickListener;
    private ResizableImageView imageView;
    OnClickListener externalClickListener;
    boolean visibleByUser;
    int mediaIndex;

    public TaggedImageViewLayout(Context context) {
        super(context);
        // Creates the image view and adds it as the first child, so tag views added later are
        // drawn over it.
        getImageView();
        // Goes to super because this class's setOnClickListener only records an external listener.
        super.setOnClickListener(internalClickListener);
    }

    public TaggedImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getImageView();
        super.setOnClickListener(internalClickListener);
    }

    public TaggedImageViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getImageView();
        super.setOnClickListener(internalClickListener);
    }

    private RetryImageLoadingListener getImageLoadListener(ImageLoaderHelper imageLoader) {
        if ( imageLoadListener == null ) {
            imageLoadListener = new LayoutImageListener(this, imageLoader);
        }
        return imageLoadListener;
    }

    /**
     * Pairs the nth angle-0 tag with the nth left view and the nth other tag with the nth right
     * view, creating and adding views only when a pool runs short. A null array hides every pooled
     * view.
     */
    private void layoutTags(Context context, TagInView tags[]) {
        int tagCount = tags == null ? 0 : tags.length;

        int angledTagIndex = 0;
        int zeroAngleTagIndex = 0;

        for (int tagIdx = 0; tagIdx < tagCount; tagIdx++) {
            TagInView tag = tags[tagIdx];

            TagView tagView = null;
            int marginX;
            int marginY;
            RelativeLayout.LayoutParams tagLayout;
            if (tag.mAngle == 0) {
                if (zeroAngleTagIndex < zeroAngleTags.size()) {
                    tagView = zeroAngleTags.get(zeroAngleTagIndex);
                }
                else {
                    tagView = new TagViewLeft(context, null);
                    // The listener is fixed at creation; a later setTagViewsOnClickListener does
                    // not reach views already pooled.
                    tagView.setOnClickListener(tagClickListener);
                    zeroAngleTags.add(tagView);
                    addView(tagView);
                }
                zeroAngleTagIndex++;
            }
            else {
                if (angledTagIndex < angledTags.size()) {
                    tagView = angledTags.get(angledTagIndex);
                }
                else {
                    tagView = new TagViewRight(context, null);
                    tagView.setOnClickListener(tagClickListener);
                    angledTags.add(tagView);
                    addView(tagView);
                }
                angledTagIndex++;
            }

            // When updateTagAndRefresh returns true the view is made INVISIBLE, which keeps its
            // place in the layout.
            boolean needAnim = tagView.updateTagAndRefresh(tag, false);

            if (needAnim) {
                tagView.setVisibility(INVISIBLE);
            }

            if (tag.mAngle == 0) {
                float xOffset = AndroidUtils.dipToPx(context, 14.5f);
                float yOffset = AndroidUtils.dipToPx(context, 15.0f);

                tagLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        (int) AndroidUtils.dipToPx(context, 30.0f));

                // The view's top-left corner is placed up and to the left of the tag point by the
                // two offsets, and negative margins are clamped to 0. For example, offsets of 29
                // and 30 px put a tag at (100, 50) at margins (71, 20).
                marginX = (int) (tag.mPosX - xOffset);
                marginY = (int) (tag.mPosY - yOffset);

                if (marginX < 0) marginX = 0;
                if (marginY < 0) marginY = 0;

                tagLayout.setMargins(marginX, marginY, 0, 0);

                tagView.setLayoutParams(tagLayout);
            }
            else {
                float xOffset = AndroidUtils.dipToPx(context, 14.5f);
                float yOffset = AndroidUtils.dipToPx(context, 15.0f);

                int tagWidth = (int) AndroidUtils.dipToPx(context, 53.0f);
                tagWidth += tagView.measureTextWidth(tag.getDisplayTextInTag());

                tagLayout = new RelativeLayout.LayoutParams(tagWidth,
                        (int) AndroidUtils.dipToPx(context, 30.0f));

                // The width is 53 dp plus the text width, and the left margin puts the right edge
                // one x offset past the tag point. With a width of 166 px and an offset of 29 px,
                // a tag at x 300 gets a left margin of 163.
                marginX = (int) (xOffset + (tag.mPosX - tagWidth));
                marginY = (int) (tag.mPosY - yOffset);

                if (marginX < 0) marginX = 0;
                if (marginY < 0) marginY = 0;

                tagLayout.setMargins(marginX, marginY, 0, 0);

                tagView.setLayoutParams(tagLayout);
            }
        }

        // Pool views beyond the ones used this time are hidden, not removed, so they can be reused
        // later.
        for (int tagIdx = zeroAngleTagIndex; tagIdx < zeroAngleTags.size(); tagIdx++) {
            zeroAngleTags.get(tagIdx).hide();
        }
        for (int tagIdx = angledTagIndex; tagIdx < angledTags.size(); tagIdx++) {
            angledTags.get(tagIdx).hide();
        }

        zeroAngleTagCount = zeroAngleTagIndex;
        angledTagCount = angledTagIndex;
    }

    /**
     * Hides every pooled view but keeps the live counts, so a later setTagsState calls
     * showWithRemains on the same views again.
     */
    public void resetTagViews() {
        for (TagView tagView : zeroAngleTags) {
            tagView.hide();
        }
        for (TagView tagView : angledTags) {
            tagView.hide();
        }
    }

    public void setTagsState(int state) {
        List<TagView> tagViews = zeroAngleTags;

        for (int viewIdx = 0; viewIdx < zeroAngleTagCount; viewIdx++) {
            TagView view = tagViews.get(viewIdx);
            view.showWithRemains(state);
        }

        tagViews = angledTags;

        for (int viewIdx = 0; viewIdx < angledTagCount; viewIdx++) {
            TagView view = tagViews.get(viewIdx);
            view.showWithRemains(state);
        }
    }

    public void bind(ImageLoaderHelper imageLoader, String actualImgUrl, MediaInfo[] informations,
                     boolean showTags, int mediaIndex) {
        String imgUrl = actualImgUrl;
        TagInView tags[] = null;
        this.mediaIndex = mediaIndex;

        if (showTags && informations != null && informations.length > 0) {
            // only the first media is used for display
            MediaInfo info = informations[0];
            tags = info.getTags();

            // Rescales in place, changing the MediaInfo and its tags. A width of 540 on a 1080
            // screen gives ratio 2, so a height of 400 becomes 800 and a tag at (100, 50) moves to
            // (200, 100). Once scaled, the stored width equals the screen width, so binding the
            // same objects again scales nothing.
            int screenWidth = AndroidUtils.getScreenWidth(getContext());
            if (info.getMediaItemSizeX() != screenWidth) {
                float ratio = (float) screenWidth / (float) info.getMediaItemSizeX();
                info.setMediaItemSizeX(screenWidth);
                info.setMediaItemSizeY(Math.round(info.getMediaItemSizeY() * ratio));

                int count = tags == null ? 0 : tags.length;
                for (int idx = 0; idx < count; idx++) {
                    TagInView tag = tags[idx];
                    tag.mPosX *= ratio;
                    tag.mPosY *= ratio;
                }
            }

            // A URL passed in wins over the media's large image URL.
            if (imgUrl == null) {
                imgUrl = info.getMediaItemLargeUrl();
            }
        }

        // Runs even when tags are off, so null tags hide all pooled views left from an earlier
        // bind.
        layoutTags(getContext(), tags);

        if (imgUrl == null) {
            ImageLoaderHelper.showDefaultBackground(imageView);
        }
        else {
            imageLoader.displayImageSized(
                    imgUrl, getImageView(), ImageSizeType.PRODUCT_PREVIEW, null,
                    getImageLoadListener(imageLoader), true, -1, -1, R.drawable.shape_white_box);
        }
    }

    /**
     * Judges by the first live tag view only; false when no tag is live.
     */
    public boolean isAnyTagSelected() {
        TagView anyTagView = getAnyTagView();
        return anyTagView == null ? false : anyTagView.animating;
    }

    /**
     * Passes state 1 to every live tag unless the layout has been marked visible by the user.
     */
    public void refreshTagStates() {
        if (!visibleByUser) {
            setTagsState(1);
        }
    }

    public TagView getAnyTagView() {
        return zeroAngleTagCount > 0 ? zeroAngleTags.get(0) : ( angledTagCount > 0 ? angledTags.get(0) : null );
    }

    public ResizableImageView getImageView() {
        if (imageView == null) {
            imageView = new ResizableImageView(getContext());
            imageView.setMaxScaleRatio(4.0f);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            addView(imageView);
        }
        return imageView;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Overridden so callers never replace internalClickListener; the listener given is only
        // stored in externalClickListener.
        externalClickListener = listener;
    }

    public void setTagViewsOnClickListener(View.OnClickListener listener) {
        tagClickListener = listener;
    }

    public void setVisibilityByUser(boolean visibleByUser) {
        this.visibleByUser = visibleByUser;
    }

}
