/*
 * Response Data for a collection search: an int TotalCount, a NextCursor string and a Collections
 * array of MidasCollectionItemData.
 */
package com.seldedex.android.webservice;

public class MidasSearchCollectionsResponseParameters extends MidasResponseParametersBase {
    /**
     * TotalCount is set separately from the array, so its value need not equal Collections.length;
     * getCollections returns the stored array itself.
     */
    public class Data {
    	private int TotalCount;
    	private String NextCursor;
    	private MidasCollectionItemData[] Collections;

		public int getTotalCount() {
			return TotalCount;
		}

		public void setTotalCount(int totalCount) {
			this.TotalCount = totalCount;
		}
		
		public String getNextCursor() {
			return NextCursor;
		}

		public void setNextCursor(String nextCursor) {
			this.NextCursor = nextCursor;
		}

		public MidasCollectionItemData[] getCollections() {
			return Collections;
		}

		public void setCollections(MidasCollectionItemData[] collections) {
			this.Collections = collections;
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
