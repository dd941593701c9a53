/*
 * Run on the UI thread when CountdownTask's pendingIndex reaches zero; starts the upload.
 */
package com.seldedex.android.activity;

class CountdownSecondExpiredTask implements Runnable {
    final CountdownTask task;

    CountdownSecondExpiredTask(final CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.startUpload();
    }
}
