/*
 * Event with no payload that holds one Action. The enum has a single value, DELETE_ALL, so the
 * action is either that value or null.
 */
package com.jalrolix.myclip_laos.event;

public class DeleteVideoDownloadEvent {
    private Action channelEventAction;

    public DeleteVideoDownloadEvent(Action channelEventAction) {
        this.channelEventAction = channelEventAction;
    }


    public Action getAction() {
        return channelEventAction;
    }

    public void setAction(Action channelEventAction) {
        this.channelEventAction = channelEventAction;
    }

    public enum Action {
        DELETE_ALL
    }
}
