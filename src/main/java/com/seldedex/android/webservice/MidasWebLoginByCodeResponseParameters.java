/*
 * Response type for login by code that adds nothing to its base.
 */
package com.seldedex.android.webservice;

public class MidasWebLoginByCodeResponseParameters extends MidasResponseParametersBase {
}
