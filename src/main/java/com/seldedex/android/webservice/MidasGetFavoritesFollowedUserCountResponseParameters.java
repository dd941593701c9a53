/*
 * Response for a user count: the outer class stores one nested Data, and Data holds a single int
 * UserCount behind a getter and a setter.
 */
package com.seldedex.android.webservice;

public class MidasGetFavoritesFollowedUserCountResponseParameters extends
		MidasResponseParametersBase {

	public static class Data {

		private int UserCount;

		public Data(MidasGetFavoritesFollowedUserCountResponseParameters owner) {
			super();
			this.owner = owner;
		}

		public int getUserCount() {
			return UserCount;
		}

		/**
		 * The parameter has the same name as the field, so the this. prefix is required; without
		 * it the assignment would only change the parameter.
		 */
		public void setUserCount(int UserCount) {
			this.UserCount = UserCount;
		}

		final private MidasGetFavoritesFollowedUserCountResponseParameters owner;
	}
	
	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data aData) {
		Data = aData;
	}
}
