/*
 * Holds an integer error code and its message text.
 */
package com.seldedex.android.webservice;

public class MidasServiceResult {
    private int errorCode;
    private String errorMessage;
}
