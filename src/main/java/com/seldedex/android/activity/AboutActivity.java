/*
 * Shows the about screen: start opens it with a slide-in-from-bottom enter animation, and onCreate
 * sets the title bar and fills a text view with the app's version name read through AndroidUtils.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;

public class AboutActivity extends BaseActivity{

	public static void start (Activity activity)
	{
		activity.startActivity(new Intent(activity, AboutActivity.class));
		// Only an enter animation is given; 0 leaves the calling activity with no exit animation
		// of its own.
		activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitleAndButtons("关 于", true, false);

		TextView text = (TextView) findViewById(R.id.version_name);
		text.setText("当前版本 " + AndroidUtils.getVersionName(this));
	}


	public AboutActivity (){
		super();
		// Clears the base class transition flag, so the only animation applied is the one set in
		// start.
		animateTransitions = false;
	}
}
