/*
 * Response that adds nothing to the inherited error-code, error-message and tracking-id fields.
 */
package com.seldedex.android.webservice;

public class MidasGetUserStatisticsResponseParameters extends MidasResponseParametersBase {
}
