package cn.garrilix.lib.config;

class LogRecordTask implements Runnable {
	private final String label;

	LogRecordTask(final String label) {
		this.label = label;
	}

	@Override
	public void run() {
		try {
			final StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("\"").append("scT").append("\":")
					.append("\"").append(StatisticsLogger.getElapsedTime()).append("\",");

			sb.append("\"").append("sAId").append("\":")
					.append("YOUR_APP_ID").append(",");

			sb.append("\"").append("sLabel").append("\":")
					.append("\"").append(label).append("\",");

			sb.append("\"").append("sMac").append("\":")
					.append("\"").append(StatisticsUtils.getMacAddress2()).append("\",");

			sb.append("\"").append("sVName").append("\":")
					.append("\"").append(StatisticsUtils.getVersionName()).append("\",");

			sb.append("\"").append("sOsVer").append("\":")
					.append("\"").append(StatisticsUtils.getOsVersion()).append("\",");

			sb.append("\"").append("sChId").append("\":")
					.append("\"").append("sampleapp").append("\",");

			sb.append("\"").append("sImei").append("\":")
					.append("\"").append(StatisticsUtils.getImei()).append("\",");

			sb.append("\"").append("sIp").append("\":")
					.append("\"").append(StatisticsUtils.getUip()).append("\"");

			sb.append("}").append("\r").append("\n");
			StatisticsLogger.writeRecord(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
