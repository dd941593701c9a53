package com.zenrobex.android.common.exception;

/**
 * 
 * Generic runtime exception wrapping a nested exception
 * 
 */
public class WrappedException extends BaseException {
	/**
	 * A catch of BaseException also catches this subclass.
	 */
	public WrappedException(String msg, Throwable e) {
		super(msg, e);
	}
}
