/*
 * Runnable that calls refreshDecorator on the photo decorator activity when run.
 */
package com.seldedex.android.activity;

class RefreshDecoratorAltTask implements Runnable {
	final PhotoDecoratorActivity activity;

	RefreshDecoratorAltTask(final PhotoDecoratorActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.refreshDecorator();
	}
}
