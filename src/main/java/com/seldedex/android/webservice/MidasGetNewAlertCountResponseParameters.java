/*
 * Response for a new-alert count. Data exposes NewAlertCount as a public long field with no
 * accessors, so callers read and write it directly, and it is 0 until assigned.
 */
package com.seldedex.android.webservice;

public class MidasGetNewAlertCountResponseParameters extends
		MidasResponseParametersBase {
	public static class Data {
		public long NewAlertCount;

		public Data(MidasGetNewAlertCountResponseParameters owner) {
			super();
			this.owner = owner;
		}

		final private MidasGetNewAlertCountResponseParameters owner;
	}

	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data aData) {
		Data = aData;
	}
}
