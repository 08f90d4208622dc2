// Stand-in for com.google.android.gms.cast.MediaQueueItem (Google Cast SDK): one entry of a receiver's queue.
package com.google.android.gms.cast;

public class MediaQueueItem {

    private final MediaInfo mMedia;

    public MediaQueueItem(MediaInfo media) {
        mMedia = media;
    }

    public MediaInfo getMedia() {
        return mMedia;
    }
}
