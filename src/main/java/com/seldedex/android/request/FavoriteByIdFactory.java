/*
 * A task event typed to a FavoriteByIdLoader and its response, built by that loader's getEvent.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class FavoriteByIdFactory extends TaskEvent<FavoriteByIdLoader, FavoriteByIdResponse> {

	final FavoriteByIdLoader loader;

	public FavoriteByIdFactory(FavoriteByIdLoader loader) {
		this.loader = loader;
	}

}
