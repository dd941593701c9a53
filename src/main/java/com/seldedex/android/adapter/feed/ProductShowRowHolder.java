/*
 * View references for one product-show row, filled once by ProductShowRowBinder.createHolder and
 * stored as the row's tag; refreshTagViews reaches taggedImages through that tag.
 */
package com.seldedex.android.adapter.feed;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldedex.android.ui.widget.TaggedImageViewLayout;
import com.seldedex.android.ui.widget.UserRankView;

public class ProductShowRowHolder
{
    ImageView avatar;
    TextView text;
    TextView username;
    TextView collectionName;
    UserRankView rank;
    Button commentButton;
    Button detailButton;
    ImageButton shareButton;
    TextView price;
    
    TaggedImageViewLayout taggedImages;
}
