/*
 * Caches one feed row's views, filled by FeedRowBinder.initHolder; columns holds the grid column
 * count, and productRows holds the grid rows registered by addRow, empty when none are added.
 */
package com.seldedex.android.adapter.feed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldedex.android.ui.widget.UserRankView;

import java.util.ArrayList;
import java.util.List;

public class FeedRowHolder
{
    TextView text;
    TextView timestamp;
    ImageView avatar;
    ImageView secondaryAvatar;
    UserRankView rank;
    UserRankView secondaryRank;

    int columns;
    List<ViewGroup> productRows = new ArrayList<ViewGroup>();
}
