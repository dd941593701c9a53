/*
 * Receives the loaded rules together with the token the caller passed to loadRules.
 */
package com.seldedex.android.manager;

import com.seldedex.android.webservice.MidasGetParsingRulesResponseParameters;

public interface ParsingRulesListener {
    public void onRulesLoaded(MidasGetParsingRulesResponseParameters.Data.ParsingRule[] parsingRules,
                              int index);
}
