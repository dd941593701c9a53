/*
 * A TextView that shows one of four string resources, chosen by a following flag and a bold flag.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seldedex.R;

/**
 * Can be set to either "Follow" or "Following", each in one of two variants.
 *
 */
public class FollowTextView extends TextView {

    public FollowTextView(Context context) {
        super(context);
    }

    public FollowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateFollowText(boolean following, boolean bold) {

        // following with bold uses following2, following alone uses following, and the
        // non-following pair uses follow2 or follow the same way.
        setText(following
                ? (bold ? R.string.following2 : R.string.following)
                : (bold ? R.string.follow2 : R.string.follow));
    }

}
