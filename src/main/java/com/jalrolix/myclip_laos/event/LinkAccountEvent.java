/*
 * Holds a DONE or FAIL action with no payload. The field is package-visible, so code in the same
 * package can read it directly.
 */
package com.jalrolix.myclip_laos.event;

public class LinkAccountEvent {
    Action linkAccount;

    public LinkAccountEvent(Action linkAccount) {
        this.linkAccount = linkAccount;
    }

    public Action getAction(){
        return linkAccount;
    }

    public void setLinkAccount(Action linkAccount){
        this.linkAccount = linkAccount;
    }

    public enum Action{
        DONE,FAIL
    }
}
