/*
 * Request parameters for a file upload, built from a client id and secret, with no action name.
 * The file, key and token fields carry MidasParam, a field annotation kept at runtime, which marks
 * them apart from the class's other state.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

import org.springframework.core.io.FileSystemResource;

public class MidasWebUploadRequestParameters extends MidasRequestParametersBase {
	@Override
	public String getAction() {
		return null;
	}
	
	public MidasWebUploadRequestParameters(String clientId, String clientSecret) {
		super(clientId, clientSecret);
	}
	
	@MidasParam
	private FileSystemResource file;
	
	@MidasParam
	private String key;
	
	@MidasParam
	private String token;

	public FileSystemResource getFile() {
		return file;
	}

	public String getKey() {
		return key;
	}

	public String getToken() {
		return token;
	}

	public void setFile(FileSystemResource file) {
		this.file = file;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
