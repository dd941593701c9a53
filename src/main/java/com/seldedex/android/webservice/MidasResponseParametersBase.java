package com.seldedex.android.webservice;

public class MidasResponseParametersBase {
    // error status in the format of { error: "", code: 303 }
    private int code;
    private String error;
    // error status in the format of { ErrorMessage: "", ErrorCode: 303 }
    private int ErrorCode;
    private String ErrorMessage;

    private String TrackingId;
    
	/**
     * @return the ErrorCode
     */
    public int getErrorCode() {
        // code wins whenever it is nonzero: code 303 and ErrorCode 404 give 303; code 0 and
        // ErrorCode 404 give 404.
        return this.code != 0 ? this.code : this.ErrorCode;
    }

    /**
     * @return the ErrorMessage
     */
    public String getErrorMessage() {
        // error wins whenever it is non-null, even when empty; ErrorMessage is used only when
        // error is null.
        return this.error != null ? this.error : this.ErrorMessage;
    }

    /**
     * @return the trackingId
     */
    public String getTrackingId() {
        return TrackingId;
    }
    
    /**
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(final int errorCode) {
        // Writes ErrorCode only, so getErrorCode keeps returning code while code is nonzero.
        this.ErrorCode = errorCode;
    }

    /**
     * @param errorMessage the errorMessage to set
     */
    public void setErrorMessage(final String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * @param trackingId the trackingId to set
     */
    public void setTrackingId(final String trackingId) {
        TrackingId = trackingId;
    }
}
