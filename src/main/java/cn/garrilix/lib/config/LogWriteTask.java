package cn.garrilix.lib.config;

class LogWriteTask implements Runnable {
	private final String label;

	LogWriteTask(final String label) {
		this.label = label;
	}

	@Override
	public void run() {
		try {
			StatisticsLogger.logEvent(label);
			LogUploadManager.getInstance().checkAndUpload();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
