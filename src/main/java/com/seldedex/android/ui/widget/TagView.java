package com.seldedex.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.model.TagInView;

import java.lang.ref.WeakReference;

/**
 * View displaying a {@link TagInView}.
 */
public class TagView extends RelativeLayout {

    //--------------------------------------------------------------------------
    // VIEW COMPONENTS
    //--------------------------------------------------------------------------

    /**
     * View showing the circle background of the tag.
     */
    public View circleBackgroundView;

    /**
     * View rendering the ring of the tag.
     */
    public View ringView;

    /**
     * View depicting the tag's icon.
     */
    public View iconView;

    /**
     * View textual representation of the tag.
     */
    protected TextView textView;

    /**
     * View the default tag icon.
     */
    public View defaultView;

    /**
     * View the type three tag icon.
     */
    protected View typeThreeView;
    /**
     * View the type five tag icon.
     */
    protected View typeFiveView;

    //--------------------------------------------------------------------------
    // ANIMATION
    //--------------------------------------------------------------------------

    /**
     * Is the tag currently animating?
     */
    public boolean animating = false;

    /**
     * Value given when the view was last shown.
     */
    int remainsToGone = Integer.MAX_VALUE;

    /**
     * The animation and hence listener used when the tag ring enters.
     */
    public Animation ringAnimation;
    private Animation.AnimationListener ringListener = new RingAnimationListener(this);

    /**
     * Entry animation of the tag icon.
     */
    public Animation iconAnimation;
    private Animation.AnimationListener iconListener = new IconAnimationListener(this);

    private Animation.AnimationListener fadeOutListener = new FadeOutAnimationListener(this);
    /**
     * Entry animation of the circle background.
     */
    public Animation circleBackgroundAnimation;
    /**
     * Animation for dissolving tag out of view.
     */
    public Animation fadeOutAnimation;

    //--------------------------------------------------------------------------
    // TAG OBJECT INTERACTION
    //--------------------------------------------------------------------------

    /**
     * Object the tag is rendered from.
     */
    private TagInView tag;

    /**
     * Construct from a context and set of attributes.
     */
    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        new WeakReference<>(context);

        // The icon and ring animations get listeners; the circle background animation has none.
        iconAnimation = AnimationUtils.loadAnimation(context, R.anim.tag_icon);
        iconAnimation.setAnimationListener(iconListener);

        circleBackgroundAnimation = AnimationUtils.loadAnimation(context, R.anim.tag_circle_background);
        ringAnimation = AnimationUtils.loadAnimation(context, R.anim.tag_ring);
        ringAnimation.setAnimationListener(ringListener);
    }

    /**
     * Measures with textView's paint, so textView must be set. A null string gives 0.
     */
    public int measureTextWidth(String s) {
        int minimumTagWidth = 0;
        if (s != null) {
            Rect bounds = new Rect();
            textView.getPaint().getTextBounds(s, 0, s.length(), bounds);
            minimumTagWidth = bounds.width();
        }
        return minimumTagWidth;
    }

    /**
     * Clear animations.
     */
    public final void clearAnimations() {
        // Clears all three icon variants, not only iconView, and resets animating so the next
        // entry animation can start.
        typeThreeView.clearAnimation();
        typeFiveView.clearAnimation();
        defaultView.clearAnimation();
        circleBackgroundView.clearAnimation();
        ringView.clearAnimation();
        animating = false;
    }

    /**
     * Fade out the tag view.
     * 
     * @param startOffset offset from the fade out animation start time.
     */
    public void fadeOut(int startOffset) {
        // Loaded once and reused; later calls only change the start offset.
        if (null == fadeOutAnimation) {
            fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            fadeOutAnimation.setAnimationListener(fadeOutListener);
        }

        // The circle and ring are hidden at once, even during the offset, so only the rest of the
        // tag fades.
        fadeOutAnimation.setStartOffset(startOffset);

        // set up components for exiting animation
        circleBackgroundView.setVisibility(INVISIBLE);
        ringView.setVisibility(INVISIBLE);
        this.startAnimation(fadeOutAnimation);
    }

    //--------------------------------------------------------------------------
    // TAG INTERACTION METHODS
    //--------------------------------------------------------------------------

    /**
     * Update the tag state.
     */
    protected final void applyTag(boolean refresh) {
        // Does nothing until both textView and a tag are set.
        if (textView != null && this.tag != null) {
            // All variants are hidden first so exactly one icon is visible: type 5, type 3, or the
            // default.
            defaultView.setVisibility(GONE);
            typeThreeView.setVisibility(GONE);
            typeFiveView.setVisibility(GONE);

            if (tag.type == 5) {
                iconView = typeFiveView;
            }
            else if (tag.type == 3) {
                iconView = typeThreeView;
            }
            else {
                iconView = defaultView;
            }
            iconView.setVisibility(VISIBLE);
            textView.setText(this.tag.getDisplayTextInTag());
            textView.setVisibility(VISIBLE);
            // Resets animating; otherwise the refresh below would be skipped.
            this.clearAnimations();
            if (refresh) {
                this.startEntryAnimations();
            }
        }
    }

    /**
     * Update the tag in view.
     * 
     * @param tag the tag to show.
     * @return <code>true</code> if the tag has changed.
     */
    public boolean updateTag(TagInView tag) {
        return updateTagAndRefresh(tag, true);
    }

    /**
     * Update the tag and refresh its state.
     * 
     * @param tag the tag to show.
     * @param refresh <code>true</code> to refresh its state.
     * @return <code>true</code> if the tag has changed.
     */
    public boolean updateTagAndRefresh(TagInView tag, boolean refresh) {
        // A null tag always counts as changed and is stored, but applyTag then leaves the views as
        // they were.
        boolean hasChanged = (tag == null || !tag.equals(this.tag));
        if (hasChanged) {
            this.tag = tag;
            applyTag(refresh);
        }

        return hasChanged;
    }

    /**
     * Render the tag, fading in the various parts.  Does nothing while already animating.
     */
    public final void startEntryAnimations() {
        // Skipped while animating. clearAnimations resets the flag.
        if (!animating) {
            animating = true;

            iconView.startAnimation(iconAnimation);
            circleBackgroundView.startAnimation(circleBackgroundAnimation);
            ringView.startAnimation(ringAnimation);
        }
    }

    /**
     * Show tag view.
     */
    public void showWithRemains(int remainY) {
        // Stored for getRemainsToGone, which returns Integer.MAX_VALUE until the first call.
        this.remainsToGone = remainY;
        setVisibility(VISIBLE);
        this.startEntryAnimations();
    }

    /**
     * Hide the tag view.
     */
    public void hide() {
        // Clears the children's animations and the view's own fade-out.
        clearAnimations();
        clearAnimation();
        setVisibility(INVISIBLE);
    }

    protected final void refreshTag() {
        this.applyTag(true);
    }

    public int getRemainsToGone() {
        return remainsToGone;
    }

    /**
     * Returns the shown TagInView, not any object given to setTag.
     */
    @Override
    public final TagInView getTag() {
        return tag;
    }
}
