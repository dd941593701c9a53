package com.zenrobex.android.common.event;

/**
 * 
 * Event announcing a loss of network connectivity
 * 
 */
public class NetworkLostEvent {
	
}
