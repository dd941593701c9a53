/*
 * A result typed to a RelatedFavoritesLoader and its response, keeping the loader that created it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class RelatedFavoritesCall extends Result<RelatedFavoritesLoader, RelatedFavoritesResponse> {

	final RelatedFavoritesLoader loader;

	public RelatedFavoritesCall(RelatedFavoritesLoader loader) {
		this.loader = loader;
	}

}
