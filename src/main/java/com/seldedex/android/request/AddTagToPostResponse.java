/*
 * Holds the parameters returned for adding a tag to a post and passes them to shared
 * ServiceResponse handling through getResponseBase, which returns the stored object.
 */
package com.seldedex.android.request;

import com.seldedex.android.webservice.MidasAddTagToPostResponseParameters;
import com.seldedex.android.webservice.MidasResponseParametersBase;

public class AddTagToPostResponse extends ServiceResponse {
	/**
	 * Null until setAddTagToPostResult runs, so getResponseBase returns null before then.
	 */
	private MidasAddTagToPostResponseParameters addTagToPostResult;

	public MidasAddTagToPostResponseParameters getAddTagToPostResult() {
		return addTagToPostResult;
	}

	public void setAddTagToPostResult(MidasAddTagToPostResponseParameters addTagToPostResult) {
		this.addTagToPostResult = addTagToPostResult;
	}

	@Override
	public MidasResponseParametersBase getResponseBase() {
		return getAddTagToPostResult();
	}
}
