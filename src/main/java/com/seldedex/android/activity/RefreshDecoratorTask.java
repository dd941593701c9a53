/*
 * Runnable that calls the decorator activity's refreshDecorator method when run.
 */
package com.seldedex.android.activity;

class RefreshDecoratorTask implements Runnable {
	final PhotoDecoratorActivity activity;

	RefreshDecoratorTask(final PhotoDecoratorActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.refreshDecorator();
	}
}
