/*
 * Result typed by SaveFavoriteRequest and SaveFavoriteResult that keeps a final reference to the
 * request that produced it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class SaveFavoriteCall extends Result<SaveFavoriteRequest, SaveFavoriteResult> {

	final SaveFavoriteRequest request;
	public SaveFavoriteCall(SaveFavoriteRequest request) {
		this.request = request;
	}

}
