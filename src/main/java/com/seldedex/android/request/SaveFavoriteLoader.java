/*
 * Task event for a save-favorite request; SaveFavoriteRequest.getEvent builds one that holds that
 * request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class SaveFavoriteLoader extends TaskEvent<SaveFavoriteRequest, SaveFavoriteResult> {

	final SaveFavoriteRequest request;
	public SaveFavoriteLoader(SaveFavoriteRequest request) {
		this.request = request;
	}

}
