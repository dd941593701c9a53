/*
 * Response whose Data holds one IsPosted flag, read by isPosted and written by setPosted; it is
 * false until set.
 */
package com.seldedex.android.webservice;

public class MidasIsFavoritePostedResponseParameters extends MidasResponseParametersBase {
    public class Data {
    	private boolean IsPosted;

		public boolean isPosted() {
			return IsPosted;
		}

		public void setPosted(boolean isPosted) {
			this.IsPosted = isPosted;
		}
    }
	
	private Data Data;
	
	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		this.Data = data;
	}
}
