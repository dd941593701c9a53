/*
 * Wraps one inner Data object holding a single int count, exposed through getData and setData.
 * Data is a non-static inner class, so an instance needs an enclosing response to be created.
 */
package com.seldedex.android.webservice;

public class MidasGetCollectionsCountsResponseParameters extends MidasResponseParametersBase {

    private Data Data;
    
    public MidasGetCollectionsCountsResponseParameters() {
        
    }
    
    public Data getData() {
        return Data;
    }
    
    public void setData(Data data) {
        Data = data;
    }
    
    public class Data {
        /**
         * This is an int, so a count never set reads as 0, which cannot be told apart from a real
         * count of zero.
         */
        private int FollowedByUserCount;
        
        public Data() {
            
        }
        
        public int getFollowedByUserCount() {
            return FollowedByUserCount;
        }
        
        public void setFollowedByUserCount(int followedByUserCount) {
            this.FollowedByUserCount = followedByUserCount;
        }
    }
}
