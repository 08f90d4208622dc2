/*
 * Carries a CHANGE_SUCCESS or EDIT_SUCCESS action plus an optional untyped payload, which
 * receivers cast to the type the sender attached.
 */
package com.jalrolix.myclip_laos.event;

public class PlaylistEvent {
    private Action playListAction;
    private Object playListData;

    /**
     * The payload is left null here; only the two-argument constructor or setData fills it.
     */
    public PlaylistEvent(Action playListAction) {
        this.playListAction = playListAction;
    }

    public PlaylistEvent(Action playListAction, Object playListData) {
        this.playListAction = playListAction;
        this.playListData = playListData;
    }

    public Object getData() {
        return playListData;
    }

    public void setData(Object playListData) {
        this.playListData = playListData;
    }

    public Action getAction() {
        return playListAction;
    }

    public void setAction(Action playListAction) {
        this.playListAction = playListAction;
    }

    public enum Action {
        CHANGE_SUCCESS,EDIT_SUCCESS
    }

}
