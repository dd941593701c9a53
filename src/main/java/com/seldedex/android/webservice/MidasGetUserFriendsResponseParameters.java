/*
 * Holds the Data payload of a friends-list response on top of the inherited error fields. Data
 * pairs a Friends array of MidasUserData with a NextCursor string, and getFriends returns the
 * stored array itself, not a copy.
 */
package com.seldedex.android.webservice;

public class MidasGetUserFriendsResponseParameters extends MidasResponseParametersBase {
    public class Data {
        private String NextCursor;
        private MidasUserData [] Friends;

        public String getNextCursor() {
            return NextCursor;
        }

        public void setNextCursor(final String nextCursor) {
            NextCursor = nextCursor;
        }

        public MidasUserData[] getFriends() {
            return Friends;
        }

        public void setFriends(MidasUserData[] friends) {
            Friends = friends;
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
