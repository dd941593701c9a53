/*
 * Counts how many foreground entries are open and posts a lifecycle event on the default EventBus
 * only when that count moves between zero and one, so nested entry and exit pairs give a single
 * move each way. It also holds atomic flags for expiry, network loss and pause, which callers flip
 * with compare-and-set. The time saved on the step up to one becomes the session start reported on
 * the step back to zero.
 */
package com.zenrobex.android.common.loading;

import android.util.Log;

import com.zenrobex.android.common.event.MovedToBackgroundEvent;
import com.zenrobex.android.common.event.MovedToForegroundEvent;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 
 * Tracks the app moving between foreground and background, plus a few shared state flags.
 * 
 */
@javax.inject.Singleton
public class AppLifecycleTracker {
	private static final String TAG = AppLifecycleTracker.class.getName();
	private AtomicInteger foregroundCount = new AtomicInteger(0);
	private AtomicBoolean expired = new AtomicBoolean(false);
	private AtomicBoolean networkDown = new AtomicBoolean(false);
	private AtomicBoolean paused = new AtomicBoolean(false);
	private AtomicBoolean enabled = new AtomicBoolean(true);
	private boolean initialized;

	private long backgroundTime = System.currentTimeMillis();
	private long foregroundTime = System.currentTimeMillis();

	@javax.inject.Inject
	public AppLifecycleTracker() {
		
	}
	
	public void onBackground() {
		// A call without a matching onForeground takes the count below zero, and no event fires
		// until it climbs back.
		if (foregroundCount.decrementAndGet() == 0) {
			backgroundTime = System.currentTimeMillis();
			Log.d(TAG, "MovedToBackgroundEvent");
			EventBus.getDefault().post(new MovedToBackgroundEvent(foregroundTime, backgroundTime));
		}
	}

	public boolean compareAndSetExpired(boolean expected, boolean value) {
		return expired.compareAndSet(expected, value);
	}

	public void onForeground() {
		if (foregroundCount.incrementAndGet() == 1) {
			foregroundTime = System.currentTimeMillis();
			Log.d(TAG, "MovedToForegroundEvent");
			EventBus.getDefault().post(new MovedToForegroundEvent());
		}
	}

	public boolean compareAndSetNetworkDown(boolean expected, boolean value) {
		return networkDown.compareAndSet(expected, value);
	}

	public void resetExpired() {
		expired.set(false);
	}

	public boolean compareAndSetPaused(boolean expected, boolean value) {
		return paused.compareAndSet(expected, value);
	}

	/**
	 * True on the first call only; every later call returns false.
	 */
	public boolean consumeFirstRun() {
		boolean consumed = !initialized;
		initialized = true;
		
		return consumed;
	}


}
