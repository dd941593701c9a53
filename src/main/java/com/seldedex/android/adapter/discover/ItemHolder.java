package com.seldedex.android.adapter.discover;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldedex.android.ui.widget.CheckedButton;

/**
 * View references cached in a row's tag, so recycled rows need no repeated findViewById.
 */
public class ItemHolder {
    /**
     * the thumbnail container
     */
    ImageView image;

    /**
     * the title
     */
    TextView title;
    /**
     * The follow button
     */
    CheckedButton followButton;
    /**
     * The parent view of the rows of product thumbnails
     */
    RelativeLayout productRows;
}
