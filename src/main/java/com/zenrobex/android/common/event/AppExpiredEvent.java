package com.zenrobex.android.common.event;

/**
 * 
 * Event announcing that the app has expired
 * 
 */
public class AppExpiredEvent {
	
}
