package com.seldedex.android.event;

/**
 * Posted once a local file has been uploaded; fileName is the name it got on the server.
 */
public class FileUploadEvent {
	private final String filePath;
	private final String fileName;

	public FileUploadEvent(String filePath, String fileName) {
		this.filePath = filePath;
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFileName() {
		return fileName;
	}
}
