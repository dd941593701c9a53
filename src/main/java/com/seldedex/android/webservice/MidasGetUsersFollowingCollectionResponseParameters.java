/*
 * Payload for a following-collection response: a NextCursor string and a Users array of
 * MidasUserData, both null until set.
 */
package com.seldedex.android.webservice;

public class MidasGetUsersFollowingCollectionResponseParameters extends MidasResponseParametersBase {
    public class Data {
    	private String NextCursor;
    	private MidasUserData[] Users;

		/**
		 * getFollowers and setFollowers read and write the Users field; no accessor uses the name
		 * Users.
		 */
		public MidasUserData[] getFollowers() {
			return Users;
		}

		public String getNextCursor() {
			return NextCursor;
		}

		public void setFollowers(MidasUserData[] users) {
			this.Users = users;
		}

		public void setNextCursor(String nextCursor) {
			this.NextCursor = nextCursor;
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
