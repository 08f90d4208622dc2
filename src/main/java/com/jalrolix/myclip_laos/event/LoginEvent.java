/*
 * Carries a login Action (DONE, SUCCESS or FAILED) and an optional untyped payload.
 */
package com.jalrolix.myclip_laos.event;

public class LoginEvent {
    private Action loginAction;
    private Object loginData;

    /**
     * Leaves both fields null, so getAction returns null until setAction is called.
     */
    public LoginEvent(){

    }

    /**
     * The payload stays null with this constructor.
     */
    public LoginEvent(Action loginAction) {
        this.loginAction = loginAction;
    }

    public LoginEvent(Action loginAction, Object loginData) {
        this.loginAction = loginAction;
        this.loginData = loginData;
    }

    public Object getData() {
        return loginData;
    }

    public void setData(Object loginData) {
        this.loginData = loginData;
    }

    public Action getAction() {
        return loginAction;
    }

    public void setAction(Action loginAction) {
        this.loginAction = loginAction;
    }

    public enum Action {
        DONE,SUCCESS,FAILED
    }
}
