package com.zenrobex.android.common.event;

/**
 * 
 * Event announcing that the app has been moved to the foreground state
 * 
 */
public class MovedToForegroundEvent {
	
}
