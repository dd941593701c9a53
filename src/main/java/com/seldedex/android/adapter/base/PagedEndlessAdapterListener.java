/*
 * Callbacks for a finished page load or a failed page request.
 */
package com.seldedex.android.adapter.base;

public interface PagedEndlessAdapterListener {

	void onLoaded(ListResult resultWithCursor, boolean refresh);

	void onError(Exception exception, boolean refresh);
}
