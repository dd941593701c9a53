/*
 * Request that posts an avatar file to the users/createavartar action, with the token held by its
 * authenticated base class.
 */
package com.seldedex.android.webservice;

import com.seldedex.android.webservice.annotation.MidasParam;

import org.springframework.core.io.FileSystemResource;

public class MidasUpdateUserAvatarRequestParameters extends MidasAuthRequestParametersBase {
    /**
     * Sent as a file part; if left null, it is omitted from the form.
     */
    @MidasParam
    private FileSystemResource avatar;

    public MidasUpdateUserAvatarRequestParameters(String token) {
        super(token);
    }

    @Override
    public String getAction() {
        return "users/createavartar";
    }

    public FileSystemResource getAvatar() {
        return avatar;
    }

    public void setAvatar(FileSystemResource avatar) {
        this.avatar = avatar;
    }
}
