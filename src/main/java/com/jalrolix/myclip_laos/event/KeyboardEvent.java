/*
 * Carries a SHOW or HIDE action and an optional untyped payload, which stays null unless the
 * two-argument constructor or setData supplies it.
 */
package com.jalrolix.myclip_laos.event;

public class KeyboardEvent {
    private Action keyboardAction;
    private Object keyboardData;

    /**
     * There is no payload, so getData returns null.
     */
    public KeyboardEvent(Action keyboardAction) {
        this.keyboardAction = keyboardAction;
    }

    public KeyboardEvent(Action keyboardAction, Object keyboardData) {
        this.keyboardAction = keyboardAction;
        this.keyboardData = keyboardData;
    }

    public Object getData() {
        return keyboardData;
    }

    public void setData(Object keyboardData) {
        this.keyboardData = keyboardData;
    }

    public Action getAction() {
        return keyboardAction;
    }

    public void setAction(Action keyboardAction) {
        this.keyboardAction = keyboardAction;
    }

    public enum Action {
        SHOW, HIDE
    }
}
