/*
 * Response that adds nothing to the inherited error and tracking fields.
 */
package com.seldedex.android.webservice;

public class MidasSendFeedbackResponseParameters extends MidasResponseParametersBase {
}
