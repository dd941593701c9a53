/*
 * Runnable that does nothing when run; the stored activity is never read.
 */
package com.seldedex.android.activity;

class NoOpTask implements Runnable {

    final PhotoDecoratorActivity activity;

    NoOpTask(final PhotoDecoratorActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        // ignore
    }
}
