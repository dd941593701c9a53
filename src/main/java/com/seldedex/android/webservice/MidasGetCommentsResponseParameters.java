/*
 * Wraps one inner Data object holding an array of MidasCommentItemData and a NextCursor string,
 * each null until set.
 */
package com.seldedex.android.webservice;

public class MidasGetCommentsResponseParameters extends MidasResponseParametersBase {

	private Data Data;
	
	public MidasGetCommentsResponseParameters() {
		
	}
	
	public Data getData() {
		return Data;
	}
	
	public void setData(Data data) {
		Data = data;
	}
	
	/**
	 * Data is a non-static inner class, so it needs an enclosing response instance. Its comment
	 * array is returned by reference, which means edits through getComments change this object.
	 */
	public class Data {
		private MidasCommentItemData[] Comments;
		private String NextCursor;
		
		public Data() {
			
		}
		
		public MidasCommentItemData[] getComments() {
			return Comments;
		}
		
		public String getNextCursor() {
			return NextCursor;
		}
		
		public void setComments(MidasCommentItemData[] comments) {
			Comments = comments;
		}
		
		public void setNextCursor(String nextCursor) {
			NextCursor = nextCursor;
		}
	}
}
