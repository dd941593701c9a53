/*
 * Response Data for a user search: an int TotalCount, a NextCursor string and a Users array of
 * MidasUserData.
 */
package com.seldedex.android.webservice;

public class MidasSearchUserResponseParameters extends MidasResponseParametersBase {
	/**
	 * TotalCount is stored separately from Users, so nothing ties it to Users.length; getUsers
	 * hands back the stored array itself.
	 */
	public class Data {
		private int TotalCount;
		private String NextCursor;
		private MidasUserData [] Users;

		public int getTotalCount() {
			return TotalCount;
		}

		public void setTotalCount(final int totalCount) {
			TotalCount = totalCount;
		}

		public String getNextCursor() {
			return NextCursor;
		}

		public void setNextCursor(final String nextCursor) {
			NextCursor = nextCursor;
		}

		public MidasUserData[] getUsers() {
			return Users;
		}

		public void setUsers(MidasUserData[] users) {
			Users = users;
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
