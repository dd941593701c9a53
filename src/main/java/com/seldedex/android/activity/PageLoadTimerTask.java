/*
 * Hands each timer tick to the activity's handler, so the stall check runs on the handler's thread
 * and not the timer thread.
 */
package com.seldedex.android.activity;

import java.util.TimerTask;

class PageLoadTimerTask extends TimerTask {
	final BrowseWebViewClient owner;

	PageLoadTimerTask(final BrowseWebViewClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.handler.post(new PageLoadTimeoutCheck(this));
	}
}
