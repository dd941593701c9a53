package com.seldedex.android.adapter.feed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Extends {@link FeedRowHolder} to hold state for the {@link OneProductRowBinder}.
 */
public class OneProductRowHolder extends FeedRowHolder
{
    /**
     * Adds the single product's preview and description.
     */
    ImageView productImage;
    TextView productText;
}
