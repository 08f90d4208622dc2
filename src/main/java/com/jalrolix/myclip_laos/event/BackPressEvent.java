package com.jalrolix.myclip_laos.event;

/**
 * Posted when the user presses back, so the open upload/category screens can run their own back
 * handling.
 */
public class BackPressEvent {
    private Action backAction;

    public BackPressEvent(Action backAction) {
        this.backAction = backAction;
    }

    public Action getAction() {
        return backAction;
    }

    public void setAction(Action backAction) {
        this.backAction = backAction;
    }

    public enum Action {
        BACK
    }
}
