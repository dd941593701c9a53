package com.seldedex.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldedex.android.ui.widget.UserRankView;

/**
 * Holds references to one row's views; every field starts null and none is set here.
 */
class ViewHolder
{

	final ProfileFragment fragment;

	TextView titleView;
	TextView discountView;
	TextView subtitleView;
	TextView priceView;
	TextView brandView;
	TextView likeCountView;
	TextView commentCountView;
	TextView dateView;
	UserRankView rankView;

	ImageView imageView;
	ImageView badgeView;

	View divider;
	View actionContainer;

	TextView nameView;
	TextView levelView;
	TextView countView;


	ViewHolder(ProfileFragment fragment)
	{
		this.fragment = fragment;
	}
}
