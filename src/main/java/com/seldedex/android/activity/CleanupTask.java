/*
 * Releases the decorator's bubble and global filters; SaveDecoratedPhotoTask posts it two seconds
 * after a save attempt.
 */
package com.seldedex.android.activity;

class CleanupTask implements Runnable {
    final SaveDecoratedPhotoTask task;

    CleanupTask(final SaveDecoratedPhotoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Each release has its own try so a failure in one still lets the other run.
        try {
            task.activity.releaseBubbleFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            task.activity.releaseGlobalFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
