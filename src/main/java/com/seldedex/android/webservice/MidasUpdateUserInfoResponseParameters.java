/*
 * Response for users/update that adds no fields to its base class.
 */
package com.seldedex.android.webservice;

public class MidasUpdateUserInfoResponseParameters extends MidasResponseParametersBase {
}
