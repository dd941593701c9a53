/*
 * A task event typed to a FollowedUserCountLoader and its response, created in that loader's
 * getEvent method.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class FollowedUserCountFactory extends TaskEvent<FollowedUserCountLoader, FollowedUserCountResponse> {

	final FollowedUserCountLoader loader;

	public FollowedUserCountFactory(FollowedUserCountLoader loader) {
		this.loader = loader;
	}

}
