/*
 * Run on the UI thread when CountdownTask's countdown reaches zero; triggers the tag action.
 */
package com.seldedex.android.activity;

class CountdownFirstExpiredTask implements Runnable {
    final CountdownTask task;

    CountdownFirstExpiredTask(final CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.onTagAction();
    }
}
