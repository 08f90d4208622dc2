/*
 * Carries the single TOUCH action, or null, along with an optional untyped payload.
 */
package com.jalrolix.myclip_laos.event;

public class TouchEvent {
    private Action touchAction;
    private Object touchData;

    /**
     * The payload stays null, so getData returns null for events built this way.
     */
    public TouchEvent(Action touchAction){
        this.touchAction = touchAction;
    }

    public TouchEvent(Action touchAction,Object touchData){
        this.touchAction = touchAction;
        this.touchData = touchData;
    }
    public Object getData() {
        return touchData;
    }

    public void setData(Object touchData) {
        this.touchData = touchData;
    }

    public Action getAction() {
        return  touchAction;
    }

    public void setAction(Action touchAction) {
        this.touchAction = touchAction;
    }

    public enum Action {
        TOUCH
    }
}
