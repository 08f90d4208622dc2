/*
 * Pairs an authentication outcome (UNAUTHORIZED, REFRESH_TOKEN_FAIL or FORBIDDEN) with an optional
 * untyped payload, and both can be changed through setters.
 */
package com.jalrolix.myclip_laos.event;

public class AuthenEvent {
    private Action authenAction;
    private Object authenData;

    /**
     * The payload stays null, so getData returns null for events built with this constructor.
     */
    public AuthenEvent(Action authenAction) {
        this.authenAction = authenAction;
    }

    public AuthenEvent(Action authenAction, Object authenData) {
        this.authenAction = authenAction;
        this.authenData = authenData;
    }

    public Object getData() {
        return authenData;
    }

    public void setData(Object authenData) {
        this.authenData = authenData;
    }

    public Action getAction() {
        return authenAction;
    }

    public void setAction(Action authenAction) {
        this.authenAction = authenAction;
    }

    public enum Action {
        UNAUTHORIZED,
        REFRESH_TOKEN_FAIL,
        FORBIDDEN
    }
}
