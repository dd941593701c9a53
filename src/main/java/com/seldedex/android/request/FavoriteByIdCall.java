/*
 * A result typed to a FavoriteByIdLoader and its response, keeping the loader that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class FavoriteByIdCall extends Result<FavoriteByIdLoader, FavoriteByIdResponse> {

	final FavoriteByIdLoader loader;

	public FavoriteByIdCall(FavoriteByIdLoader loader) {
		this.loader = loader;
	}

}
