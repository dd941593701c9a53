/*
 * A task event typed to a RelatedFavoritesLoader and its response, built by that loader's getEvent
 * method.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class RelatedFavoritesFactory extends TaskEvent<RelatedFavoritesLoader, RelatedFavoritesResponse> {

	final RelatedFavoritesLoader loader;

	public RelatedFavoritesFactory(RelatedFavoritesLoader loader) {
		this.loader = loader;
	}

}
