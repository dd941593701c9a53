/*
 * Three load states, each carrying a negative integer code returned by getCode.
 */
package com.zenrobex.android.common.loading;

public enum LoadState {
	Normal(-1), Loading(-2), ErrorEncountered(-3);

	private int code;

	private LoadState(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
