/*
 * Binds only the shared feed row fields, using the plain feed_row layout.
 */
package com.seldedex.android.adapter.feed;

import com.seldedex.R;

public class PlainFeedRowBinder extends FeedRowBinder
{
    @Override
    public int getLayoutId()
    {
        return R.layout.feed_row;
    }
}
