/*
 * Result typed by ThirdPartyLoginRequest and ThirdPartyLoginResult that keeps a final reference to
 * the request that produced it.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class ThirdPartyLoginCall extends Result<ThirdPartyLoginRequest, ThirdPartyLoginResult> {

	final ThirdPartyLoginRequest request;
	public ThirdPartyLoginCall(ThirdPartyLoginRequest request) {
		this.request = request;
	}

}
