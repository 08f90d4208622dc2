/*
 * Pairs a follow-list action (RELOAD_DATA_FOLLOW, LOGIN, LOGOUT, FOLLOW or
 * RELOAD_DATA_CHANNEL_RELATED) with an optional untyped payload, and both can be replaced after
 * construction.
 */
package com.jalrolix.myclip_laos.event;

public class FollowListEvent {
    private Action followListAction;
    private Object followListData;

    /**
     * The payload stays null with this constructor, so getData returns null until setData is
     * called.
     */
    public FollowListEvent(Action followListAction) {
        this.followListAction = followListAction;
    }

    public FollowListEvent(Action followListAction, Object followListData) {
        this.followListAction = followListAction;
        this.followListData = followListData;
    }

    public Object getData() {
        return followListData;
    }

    public void setData(Object sliderHomeData) {
        this.followListData = sliderHomeData;
    }

    public Action getAction() {
        return followListAction;
    }

    public void setAction(Action followListAction) {
        this.followListAction = followListAction;
    }

    public enum Action {
        RELOAD_DATA_FOLLOW,
        LOGIN, LOGOUT, FOLLOW,RELOAD_DATA_CHANNEL_RELATED
    }
}
