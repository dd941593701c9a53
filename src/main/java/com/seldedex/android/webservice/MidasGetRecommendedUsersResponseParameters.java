/*
 * Response with a page of recommended users: the outer class stores one Data, which pairs a
 * MidasUserData array with a NextCursor string. Both are null until their setters run, and Data's
 * constructor requires the enclosing response as its owner.
 */
package com.seldedex.android.webservice;

public class MidasGetRecommendedUsersResponseParameters extends
		MidasResponseParametersBase {
	public static class Data {
 
		public Data(MidasGetRecommendedUsersResponseParameters owner) {
			super();
			this.owner = owner;
		}

		private String NextCursor;

		private MidasUserData[] Users;

		public String getNextCursor() {
			return NextCursor;
		}

		public MidasUserData[] getUsers() {
			return Users;
		}

		public void setNextCursor(String nc) {
			NextCursor = nc;
		}

		public void setUsers(MidasUserData[] aUsers) {
			Users = aUsers;
		}

		final private MidasGetRecommendedUsersResponseParameters owner;

	}

	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data aData) {
		Data = aData;
	}

}
