package com.seldedex.android.event;

import com.seldedex.android.manager.ConfigManager;

/**
 * Posted by ConfigManager once a new configuration has arrived from the server.
 */
public class ConfigUpdatedEvent {
	private final ConfigManager.Config config;

	public ConfigUpdatedEvent(ConfigManager.Config config) {
		this.config = config;
	}

	public ConfigManager.Config getConfig() {
		return config;
	}
}
