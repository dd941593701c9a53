package com.seldedex.android.activity;

class PageLoadTimeoutCheck implements Runnable {
	final PageLoadTimerTask task;

	PageLoadTimeoutCheck(final PageLoadTimerTask task) {
		this.task = task;
	}

	/**
	 * The last request must be older than half of hintDelayMs; 4000 gives 2000 ms.
	 */
	@Override
	public void run() {
		/*
		 * Retry loading the product if no productShareData has arrived yet
		 */
		if ((task.owner.activity.productShareData == null)
				&& (task.owner.activity.webView != null)
				&&!task.owner.activity.webView.loading
				&& (task.owner.activity.webView.getUrl() != null)
				&& (task.owner.activity.lastUrl != null)
				&& task.owner.activity.webView.getUrl().equals(task.owner.activity.lastUrl)
				&& (System.currentTimeMillis() - task.owner.activity.lastRequestTime > BrowseProductActivity.hintDelayMs / 2)) {
			task.owner.activity.loadProduct(0);
		}
	}
}
