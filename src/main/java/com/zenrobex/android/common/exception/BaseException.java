package com.zenrobex.android.common.exception;

/**
 * 
 * Generic runtime exception with a message and nested exception
 * 
 */
public class BaseException extends RuntimeException {
	/**
	 * Unchecked, so methods that throw it need not declare it.
	 */
	public BaseException(String msg, Throwable e) {
		super(msg, e);
	}
}
