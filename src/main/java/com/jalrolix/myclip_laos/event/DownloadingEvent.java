/*
 * Wraps one ObjectDownload in an event object; the reference is set once in the constructor and
 * has no setter.
 */
package com.jalrolix.myclip_laos.event;

import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;

public class DownloadingEvent {
    private ObjectDownload mObjectDownload;

    public DownloadingEvent(ObjectDownload objectDownload){
        mObjectDownload = objectDownload;
    }

    public ObjectDownload getObjectDownload(){
        return  mObjectDownload;
    }

}
