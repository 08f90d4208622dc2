package com.jalrolix.myclip_laos.event;

/**
 * Progress and outcome of one video upload. id is the local upload record's id; videoId is the
 * server's id of the uploaded video (set on SUCCEES); progress is a percentage (set on UPLOADING).
 */
public class UploadingEvent {
    private Action mAction;
    private int mId;
    private int mProgress;
    private String mVideoId;

    public UploadingEvent(Action action, int id) {
        this(action, id, 0, null);
    }

    public UploadingEvent(Action action, int id, int progress, String videoId) {
        mAction = action;
        mId = id;
        mProgress = progress;
        mVideoId = videoId;
    }

    public Action getAction() {
        return mAction;
    }

    public int getId() {
        return mId;
    }

    public int getProgress() {
        return mProgress;
    }

    public String getVideoId() {
        return mVideoId;
    }

    /**
     * UPLOADING: bytes are being sent; FINISH: the file is sent and the server is processing it;
     * SUCCEES: the server accepted the video; ERROR: the upload failed.
     */
    public enum Action {
        UPLOADING,
        FINISH,
        SUCCEES,
        ERROR
    }
}
