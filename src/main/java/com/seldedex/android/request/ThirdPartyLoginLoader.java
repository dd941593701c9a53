/*
 * Task event for a third-party login; ThirdPartyLoginRequest.getEvent builds one that holds that
 * request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class ThirdPartyLoginLoader extends TaskEvent<ThirdPartyLoginRequest, ThirdPartyLoginResult> {

	final ThirdPartyLoginRequest request;
	public ThirdPartyLoginLoader(ThirdPartyLoginRequest request) {
		this.request = request;
	}

}
