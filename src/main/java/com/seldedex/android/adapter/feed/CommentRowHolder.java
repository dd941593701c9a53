package com.seldedex.android.adapter.feed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Extends {@link FeedRowHolder} to hold state for {@link CommentRowBinder}.
 */
public class CommentRowHolder extends FeedRowHolder
{
    /**
     * Adds the comment row's product preview, comment text and reply button.
     */
    ImageView productImage;
    TextView commentText;
    
    Button commentReplyButton;
}
