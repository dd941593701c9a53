/*
 * Response whose Data holds IsFollower as an int, which isFollower returns unchanged rather than
 * as a boolean; it is 0 until set.
 */
package com.seldedex.android.webservice;

public class MidasIsFollowerResponseParameters extends MidasResponseParametersBase {
    public class Data {
    	private int IsFollower;

		public int isFollower() {
			return IsFollower;
		}

		public void setIsFollower(int isFollower) {
			this.IsFollower = isFollower;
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
