package com.seldedex.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldedex.android.ui.widget.UserRankView;

/**
 * Holds references to one row's views; every field starts null and none is set here.
 */
class ProfileHeaderHolder
{

	final ProfileFragment fragment;

	TextView collectionCountView;
	TextView followersView;
	TextView collectionText;
	TextView descriptionView;
	TextView followingView;
	TextView nameView;
	TextView productCountView;
	TextView productText;
	UserRankView rankView;

	ImageView genderView;
	ImageView userImage;

	View collectionsTab;
	View productsTab;

	TextView websiteView;
	TextView separatorView;
	TextView locationView;


	ProfileHeaderHolder(ProfileFragment fragment)
	{
		this.fragment = fragment;
	}
}
