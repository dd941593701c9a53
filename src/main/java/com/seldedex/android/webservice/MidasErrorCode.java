package com.seldedex.android.webservice;

/**
 * Error codes of the service envelope, compared with MidasResponseParametersBase.getErrorCode().
 */
public enum MidasErrorCode {
    SUCCESS(0);

    private int value;

    MidasErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
