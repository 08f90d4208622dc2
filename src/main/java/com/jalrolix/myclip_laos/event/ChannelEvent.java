/*
 * Carries one kind of channel edit (name, description, avatar or banner) plus an optional untyped
 * payload, and both can be replaced through setters.
 */
package com.jalrolix.myclip_laos.event;

public class ChannelEvent {
    private Action channelEventAction;
    private Object channelEventData;

    /**
     * The payload stays null here, so receivers must check getData before casting it to whatever
     * type the sender attached.
     */
    public ChannelEvent(Action channelEventAction) {
        this.channelEventAction = channelEventAction;
    }

    public ChannelEvent(Action channelEventAction, Object channelEventData) {
        this.channelEventAction = channelEventAction;
        this.channelEventData = channelEventData;
    }

    public Object getData() {
        return channelEventData;
    }

    public void setData(Object channelEventData) {
        this.channelEventData = channelEventData;
    }

    public Action getAction() {
        return channelEventAction;
    }

    public void setAction(Action channelEventAction) {
        this.channelEventAction = channelEventAction;
    }

    public enum Action {
        EDIT_NAME, EDIT_DESC,EDIT_AVATAR,EDIT_BANNER
    }
}
