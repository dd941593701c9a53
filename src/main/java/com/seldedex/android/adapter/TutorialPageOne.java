/*
 * First tutorial page; it inflates the tutorial_1 layout into the pager's container without
 * attaching it. The public no-argument constructor, which Android uses when it recreates a
 * fragment, leaves pagerAdapter null. TutorialPagerAdapter passes itself when it creates the page.
 */
package com.seldedex.android.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldedex.R;
import com.seldedex.android.activity.base.SimpleFragment;

public class TutorialPageOne extends SimpleFragment
{
	final TutorialPagerAdapter pagerAdapter;

	public TutorialPageOne()
	{
		this(null);
	}

	TutorialPageOne( TutorialPagerAdapter pagerAdapter )
	{
		super();

		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public View onCreateView(
		LayoutInflater inflater,
	    ViewGroup container,
	    Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.tutorial_1, container, false);
	}
}
