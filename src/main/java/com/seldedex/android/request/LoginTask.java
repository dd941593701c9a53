/*
 * Result type for LoginRequest, created by its createResult and storing that request in a final
 * field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class LoginTask extends Result<LoginRequest, AppInternalLoginResult> {
    public LoginTask(final LoginRequest r) {
        super();
        request = r;
    }

    final LoginRequest request;
}
