/*
 * Shows a splash view and, until tutorial version 5 is recorded in tutorialPrefs, a paged
 * tutorial. onCreate takes one of three paths: tutorial not yet seen, seen with "extra_show_main"
 * set, or seen without it. dismissActivity later records version 5 and either fades out the pager
 * before opening the main screen or slides the whole content up; the fades and the slide hand
 * control to Runnable and listener classes that are given this activity.
 */
package com.seldedex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.seldedex.R;
import com.seldedex.android.adapter.TutorialPagerAdapter;

public class SplashActivity extends com.seldedex.android.activity.base.BaseActivity {
	private static final String TAG = SplashActivity.class.getName();

	ViewPager tutorialPager = null;

	View splashView;

	FragmentPagerAdapter pagerAdapter;

	private Runnable continueRunnable = new FinishSplashTaskRunnable(this);

	public SplashActivity() {
		super();

		this.fullScreen = true;
		this.requiresLogin = false;
		this.showActionBar = false;
		this.showOverflowMenu = false;
		this.animateTransitions = false;
		this.setMenuEnabled(false);
	}

	/**
	 *
	 * @param showMain Show the main view once the splash is finished.
	 */
	public static void start(Context caller, boolean showMain) {
		Intent intent = new Intent(caller, SplashActivity.class);
		intent.putExtra("extra_show_main", showMain);
		caller.startActivity(intent);
	}

	/**
	 * Fades from opaque to transparent over 700 ms, starting after offset milliseconds; fill-after
	 * keeps the view transparent afterwards, and either runnable may be null, as onCreate passes
	 * for the start one.
	 */
	private void fadeOutView(View view, long offset, Runnable startRunnable, Runnable endRunnable) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(700);
		alphaAnimation.setStartOffset(offset);
		alphaAnimation.setAnimationListener(new AnimationStartEndListener(this, endRunnable, startRunnable));
		alphaAnimation.setFillAfter(true);
		view.startAnimation(alphaAnimation);
	}

	/**
	 * A 300 ms accelerating fade-in that stays visible once done; the runnable is handed to an
	 * AnimationEndListener.
	 */
	void fadeInView(View view, Runnable startRunnable) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setInterpolator(new AccelerateInterpolator());
		alphaAnimation.setDuration(300);
		alphaAnimation.setAnimationListener(new AnimationEndListener(this, startRunnable));
		alphaAnimation.setFillAfter(true);
		view.startAnimation(alphaAnimation);
	}

	/**
	 * Slides the view up by one full parent height over 1500 ms, accelerating, with
	 * FinishOnAnimationEndListener attached for the end; the fill flags hold the start position
	 * before and the end position after.
	 */
	private void setHomeClickListener(View view) {
		TranslateAnimation splashTimeOut = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -1);

		splashTimeOut.setAnimationListener(new FinishOnAnimationEndListener(this));
		splashTimeOut.setDuration(1500);
		splashTimeOut.setInterpolator(new AccelerateInterpolator());

		AnimationSet animSet = new AnimationSet(true);
		animSet.setFillAfter(true);
		animSet.setFillBefore(true);
		animSet.addAnimation(splashTimeOut);

		view.startAnimation(animSet);
	}

	public void dismissActivity(final View splashView) {
		splashView.setEnabled(false);
		// Recording version 5 here makes every later onCreate skip the tutorial, since it compares
		// against the same value.
		this.tutorialPrefs.setSeenTutorialVersion(5);
		if (this.getIntent().getBooleanExtra("extra_show_main", false)) {
			this.fadeOutView(findViewById(R.id.tutorialPager), 0, new OpenMainRunnable(this), new FinishSplashRunnable(this));
		} else {
			setHomeClickListener(findViewById(android.R.id.content));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		View splashView = findViewById(android.R.id.content);
		splashView.setBackgroundColor(Color.TRANSPARENT);

		this.splashView = findViewById(R.id.splashView);

		// With nothing stored the default 0 is returned, so a first launch takes the tutorial
		// path.
		int installedVersion = this.tutorialPrefs.getSeenTutorialVersion(0);

		if (5 != installedVersion) {
			this.tutorialPager = (ViewPager) findViewById(R.id.tutorialPager);
			FragmentManager fm = this.getSupportFragmentManager();

			pagerAdapter = new TutorialPagerAdapter(fm, savedInstanceState);
			tutorialPager.setAdapter(pagerAdapter);
			tutorialPager.setOffscreenPageLimit(1);
			tutorialPager.setCurrentItem(0);

			GestureDetectorCompat gestureDetector = new GestureDetectorCompat(this, new TapToNextPageListener(this));
			tutorialPager.setOnTouchListener(new GestureTouchListener(this, gestureDetector));

			tutorialPager.setOnPageChangeListener(new TutorialPageChangeListener(this));

			// The splash starts fading 2500 ms after creation and fades for 700 ms, so
			// HideViewRunnable runs about 3.2 s in.
			this.fadeOutView(this.splashView, 2500, null, new HideViewRunnable(this));
		} else if (this.getIntent().getBooleanExtra("extra_show_main", false)) {
			splashView.setBackgroundColor(Color.WHITE);
			// A white background is set and AnimateThenOpenRunnable runs after a 200 ms delay.
			new android.os.Handler().postDelayed(new AnimateThenOpenRunnable(this), 200);
		} else {
			// The whole content fades after the same 2500 ms delay, and FinishSplashRunnable2 runs
			// when the fade ends.
			this.fadeOutView(splashView, 2500, null, new FinishSplashRunnable2(this));
		}
	}
}
