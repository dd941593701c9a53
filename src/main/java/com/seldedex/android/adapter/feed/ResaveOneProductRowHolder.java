package com.seldedex.android.adapter.feed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Extends {@link FeedRowHolder} to hold state for the {@link ResaveOneProductRowBinder}.
 */
public class ResaveOneProductRowHolder extends FeedRowHolder
{
    /**
     * Adds the preview, description and original-user link.
     */
    ImageView productImage;
    TextView productText;
    TextView originalUserText;
}
