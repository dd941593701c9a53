/*
 * A result typed to a FollowedUserCountLoader and its response, keeping the loader that built it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class FollowedUserCountCall extends Result<FollowedUserCountLoader, FollowedUserCountResponse> {

	final FollowedUserCountLoader loader;

	public FollowedUserCountCall(FollowedUserCountLoader loader) {
		this.loader = loader;
	}

}
