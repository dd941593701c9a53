/*
 * A result typed to a FavoriteByUniqueIdLoader and its response, keeping the loader that created
 * it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class FavoriteByUniqueIdCall extends Result<FavoriteByUniqueIdLoader, FavoriteByUniqueIdResponse> {

	final FavoriteByUniqueIdLoader loader;

	public FavoriteByUniqueIdCall(FavoriteByUniqueIdLoader loader) {
		this.loader = loader;
	}

}
