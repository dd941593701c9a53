/*
 * Plain holder for one fetch: status code, body, Set-Cookie values (stored as headers) and content
 * type. Only the content has a getter.
 */
package com.zenrobex.android.common.utility;

import java.util.List;

public class HttpResult {

    private int statusCode;
    private String content;
    private List<String> headers;
    private String contentType;

    public String getContent() {
        return content;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeaders(List<String> headers) {
        this.headers = headers;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
