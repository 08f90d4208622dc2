/*
 * Holds an Action, whose only value is RELOAD_MENU, together with an optional untyped payload, and
 * both can be changed through setters.
 */
package com.jalrolix.myclip_laos.event;

public class HomeEvent {
    private Action homeEventAction;
    private Object homeEventData;

    /**
     * Builds the event without a payload, so getData returns null until setData supplies one.
     */
    public HomeEvent(Action homeEventAction) {
        this.homeEventAction = homeEventAction;
    }

    public HomeEvent(Action homeEventAction, Object homeEventData) {
        this.homeEventAction = homeEventAction;
        this.homeEventData = homeEventData;
    }

    public Object getData() {
        return homeEventData;
    }

    public void setData(Object searchEventData) {
        this.homeEventData = searchEventData;
    }

    public Action getAction() {
        return homeEventAction;
    }

    public void setAction(Action homeEventAction) {
        this.homeEventAction = homeEventAction;
    }

    public enum Action {
        RELOAD_MENU
    }
}
