/*
 * A task event typed to a FavoriteByUniqueIdLoader and its response, made by that loader's
 * getEvent method.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class FavoriteByUniqueIdFactory extends TaskEvent<FavoriteByUniqueIdLoader, FavoriteByUniqueIdResponse> {

	final FavoriteByUniqueIdLoader loader;

	public FavoriteByUniqueIdFactory(FavoriteByUniqueIdLoader loader) {

		this.loader = loader;
	}

}
