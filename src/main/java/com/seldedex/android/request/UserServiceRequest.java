/*
 * Adds the signed-in user's session id, user session id and user id to ServiceRequestBase. They
 * are fixed at construction and read by subclasses' fetch methods, and the session id getter is
 * protected, so only this package and subclasses can read it.
 */
package com.seldedex.android.request;

public abstract class UserServiceRequest<T> extends ServiceRequestBase<T> {
    private String sessionId;
    private long userSessionId;
    private long userId;


    public UserServiceRequest(String sessionId, long userSessionId, long userId) {
        this.sessionId = sessionId;
        this.userSessionId = userSessionId;
        this.userId = userId;
    }

    public long getUserSessionId() {
        return userSessionId;
    }

    public long getUserId() {
        return userId;
    }

    protected String getSessionId() {
        return sessionId;
    }
}
