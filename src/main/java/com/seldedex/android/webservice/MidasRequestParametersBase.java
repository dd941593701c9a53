/*
 * Abstract request base: subclasses must supply getAction, the two-argument constructor stores a
 * base URL and a path-and-query (both null otherwise), and prepare is an empty hook that
 * subclasses can override.
 */
package com.seldedex.android.webservice;

public abstract class MidasRequestParametersBase {
    private String baseUrl;
    private String pathAndQuery;

    public MidasRequestParametersBase() {
    }

    public MidasRequestParametersBase(final String baseUrl, final String pathAndQuery) {
        this.baseUrl = baseUrl;
        this.pathAndQuery = pathAndQuery;
    }

    public abstract String getAction();

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPathAndQuery() {
        return pathAndQuery;
    }

    public void prepare() {
    }
}
