package com.zenrobex.android.common.event;

/**
 * 
 * Event announcing restored network connectivity
 * 
 */
public class NetworkRestoredEvent {
	
}
