/*
 * Reports a CONNECTED or DISCONNECTED action, optionally with an untyped payload, and both fields
 * can be replaced through setters after construction.
 */
package com.jalrolix.myclip_laos.event;

public class NetworkEvent {
    private Action netWorkAction;
    private Object netWorkData;

    /**
     * Without a payload argument getData returns null, so receivers must handle that case.
     */
    public NetworkEvent(Action netWorkAction) {
        this.netWorkAction = netWorkAction;
    }

    public NetworkEvent(Action netWorkAction, Object netWorkData) {
        this.netWorkAction = netWorkAction;
        this.netWorkData = netWorkData;
    }

    public Object getData() {
        return netWorkData;
    }

    public void setData(Object netWorkData) {
        this.netWorkData = netWorkData;
    }

    public Action getAction() {
        return netWorkAction;
    }

    public void setAction(Action netWorkAction) {
        this.netWorkAction = netWorkAction;
    }

    public enum Action {
        DISCONNECTED,
        CONNECTED
    }
}
