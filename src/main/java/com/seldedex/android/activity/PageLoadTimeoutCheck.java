/*
 * Runs on the activity's handler at each timer tick, and retries the product load when the page
 * has settled without reporting share data.
 */
package com.seldedex.android.activity;

class PageLoadTimeoutCheck implements Runnable {
	final PageLoadTimerTask task;

	PageLoadTimeoutCheck(final PageLoadTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		/*
		 * Retry loading the product if no shareData has arrived yet
		 */
		if ((task.owner.activity.shareData == null)
				&& (task.owner.activity.webView != null)
				&&!task.owner.activity.webView.loading
				&& (task.owner.activity.webView.getUrl() != null)
				&& (task.owner.activity.currentUrl != null)
				&& task.owner.activity.webView.getUrl().equals(task.owner.activity.currentUrl)
				&& (System.currentTimeMillis() - task.owner.activity.lastRequestTime > BrowseProductActivity.hintDelayMs / 2)) {
			// The last request must be more than half of hintDelayMs old; if hintDelayMs were
			// 4000, it would need to be over 2000 ms old, and integer division drops any odd half.
			task.owner.activity.loadProduct(0);
		}
	}
}
