/*
 * Application base that runs AppInitializer.initialize during onCreate unless the subclass's
 * isInitDisabled returns true.
 */
package com.zenrobex.android.common;

import android.app.Application;

import com.zenrobex.android.common.utility.AppInitializer;

public abstract class BaseApplication extends Application {

	public abstract boolean isInitDisabled();
	
	@Override
	public void onCreate() {
		super.onCreate();
		if (!this.isInitDisabled()) {
			AppInitializer.initialize(this);
		}
	}
}
