/*
 * Pages through five tutorial fragments, creating TutorialPageOne through TutorialPageFive for
 * positions 0 to 4 and passing itself to each one. The page count is fixed at five. Any position
 * outside 0 to 4 gets null from getItem.
 */
package com.seldedex.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seldedex.android.activity.base.SimpleFragment;

public class TutorialPagerAdapter extends FragmentPagerAdapter
{
	//====================================
	// Data members
	//====================================
		
	private final int tutorialCount;
	private final Bundle arguments;

	//====================================
	// Constructor
	//====================================

	public TutorialPagerAdapter( FragmentManager fm, Bundle args )
	{
		super(fm);
		
		arguments = args;

		// Must match the number of cases in getItem, or the pager would ask for positions that
		// return null.
		tutorialCount = 5;
	}

	//-----------------------------------
	// FragmentPagerAdapter methods
	//-----------------------------------

	@Override
	public int getCount()
	{
		return tutorialCount;
	}

	@Override
	public Fragment getItem( int position )
	{
		SimpleFragment fragment = null;
		
		switch( position )
		{
		// Each call builds a new fragment; FragmentPagerAdapter calls getItem only when it has no
		// fragment for that position yet.
		case 0: fragment = new TutorialPageOne(this); break;
		case 1: fragment = new TutorialPageTwo(this); break;
		case 2: fragment = new TutorialPageThree(this); break;
		case 3: fragment = new TutorialPageFour(this); break;
		case 4: fragment = new TutorialPageFive(this); break;
		}
		
		return fragment;
	}
}
