/*
 * Fields for a list row's avatar, rank, badge, title and subtitle views.
 */
package com.seldedex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.seldedex.android.ui.widget.UserRankView;

class RowViewHolder
{
    ImageView avatarView;
    UserRankView rankView;
    ImageView badgeView;
    TextView titleView;
    TextView subtitleView;
}
