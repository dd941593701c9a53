package cn.garrilix.lib.config;

import android.content.Context;

class ConfigFetchTask implements Runnable {
	private final Context context;

	ConfigFetchTask(final Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		ConfigFetcher.getInstance().syncConfig(context);
	}
}
