/*
 * Outcome recorded on a Result, which defaults to SUCCESS.
 */
package com.zenrobex.android.common.task;

public enum Status {
	SUCCESS, FAIL, CANCEL
}
