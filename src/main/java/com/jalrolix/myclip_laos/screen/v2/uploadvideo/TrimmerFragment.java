/*
 * Lets the user pick a start and end on a TimeLine, previews that range in a VideoView, then cuts
 * it with FFmpeg and opens the upload screen with the cut file or the original. Handle positions
 * are x values, mapped to milliseconds as (x - getDistance()) * videoLength /
 * getTotalLengthProgress(), and back the other way for the playhead. The handle callbacks update
 * timeVideoLeft, timeVideoRight and the trim strings that onRightHeaderClick passes to FFmpeg. A
 * one-second Timer moves the playhead and TimeView during playback and pauses at the right bound.
 */
package com.jalrolix.myclip_laos.screen.v2.uploadvideo;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.util.TimeUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.BackPressEvent;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrimmerFragment extends BaseFragment<BasePresenter, HomeBoxActivity> implements HeaderView.OnHeaderClickListener, TimeLine.VideoTimeLineListener {
    private static final String VIDEO_PATH = "videoPath";
    private static final String IS_VIDEO_RECORD_BY_CAMERA = "isRecord";
    TimeLine mTimeLine;

    VideoView mVideoView;

    HeaderView mHeader;

    TimeView mTimeView;

    long videoLength;

    /**
     * timeCurrent is the resume point saved on pause and clamped into the trim range by the handle
     * callbacks.
     */
    long timeCurrent;
    long timeVideoLeft;
    long timeVideoRight;
    private Timer timer;

    /**
     * Set by either handle callback; while false, confirming uploads the original without running
     * FFmpeg.
     */
    boolean isEdited = false;
    String starTimeTrim = "";
    String endTimeTrim = "";
    String videoPathOrigin = "";//path video lấy từ camera, từ thư viện, là file để cắt
    boolean isVideoRecordByCamera = false; //true if the video was recorded by the camera, false if picked from the library
    String videoCutPath = "";//path of the trimmed video file

    /**
     * positionRight stays 0 until the right handle is dragged, which the completion listener
     * checks for.
     */
    float positionLeft;
    float positionRight;
    FFmpeg ffmpeg;
    SpotsDialog progressDialog;

    /**
     * Cancels any earlier timer first, so at most one ticks at a time. Each tick hops to the UI
     * thread because VideoView and the custom views must be touched there.
     */
    private void timerCounter() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                getViewContext().runOnUiThread(new Runnable() {
                    public void run() {
                        if (mVideoView.isPlaying()) {
                            int currentPosition = mVideoView.getCurrentPosition();
                            // Maps ms to x: at 5000 ms of 20000, with total 800 and distance 20, x
                            // is 5000 / 20000 * 800 + 20 = 220.
                            float positionCurr = (float) currentPosition / videoLength * TimeLine.getTotalLengthProgress() + TimeLine.getDistance();
                            mTimeLine.setCurrentPosition(positionCurr);
                            mTimeView.setValue(positionCurr, TimeUtils.convert(mVideoView.getCurrentPosition()), true);
                            // The check runs once per tick, so playback can go up to one period
                            // past timeVideoRight before it pauses and the playhead snaps back to
                            // the bound.
                            if (currentPosition >= timeVideoRight) {
                                mVideoView.pause();
                                float positionCurr1 = (float) timeVideoRight / videoLength * TimeLine.getTotalLengthProgress() + TimeLine.getDistance();
                                mTimeLine.setCurrentPosition(positionCurr1);
                                mTimeView.setValue(positionCurr1, TimeUtils.convert(mVideoView.getCurrentPosition()), true);
                            }
                        }

                    }
                });
            }
        };
        timer.schedule(doAsynchronousTask, 0, 1000); //execute every 1000 ms
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer here keeps ticks from reaching views that the binding is about to
        // clear.
        if (timer != null) {
            timer.cancel();
        }
        mTimeLine.destroy();
        super.onDestroyView();
    }

    /**
     * The path and camera flag travel as arguments and are read back in onPrepareLayout.
     */
    public static TrimmerFragment getNewInstance(String videoPath, boolean isRecordByCamera) {
        TrimmerFragment fragment = new TrimmerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_PATH, videoPath);
        bundle.putBoolean(IS_VIDEO_RECORD_BY_CAMERA, isRecordByCamera);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPrepareLayout() {
        // Uses the bound views, so the binding must have set them before this runs.
        ffmpeg = FFmpeg.getInstance(getViewContext());

        progressDialog = new SpotsDialog(getViewContext(), R.style.CustomProgressBar);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key, including back, so the progress dialog cannot
                // be dismissed by keys while FFmpeg runs.
                return true;
            }
        });
        mHeader.setHeaderListener(this);

        videoPathOrigin = getArguments().getString(VIDEO_PATH);
        isVideoRecordByCamera = getArguments().getBoolean(IS_VIDEO_RECORD_BY_CAMERA);
        mHeader.setColorTextRight(getResources().getColor(R.color.blue));
        initVideo(videoPathOrigin);
    }


    public void initVideo(String urlVideo) {
        mTimeLine.setVideoPath(urlVideo);
        mTimeLine.setListener(this);
        Uri videoUri = Uri.parse(urlVideo);
        mVideoView.setVideoURI(videoUri);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(urlVideo);
        // If the duration metadata is missing, parseLong throws and setup stops here.
        long videoLengthInMilliseconds = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            retriever.release();
        } catch (Exception e) {
            Logger.info(e);
        }
        videoLength = videoLengthInMilliseconds;
        // The default range is the whole video: left at the timeline's start offset, right at the
        // full length.
        timeVideoRight = videoLengthInMilliseconds;
        positionLeft = TimeLine.getDistance();
        starTimeTrim = "00:00:00.000";
        endTimeTrim = TimeUtils.convert(videoLengthInMilliseconds);

        // Starting and then toggling means the first state depends on whether the player already
        // reports playing right after start.
        mVideoView.seekTo(10);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the right handle was never moved, the playhead goes to the timeline's far
                // end, total length plus distance.
                if (Float.valueOf(positionRight).compareTo(Float.valueOf(0)) == 0) {
                    positionRight = TimeLine.getTotalLengthProgress() + TimeLine.getDistance();
                }
                mTimeLine.setCurrentPosition(positionRight);
                mTimeView.setValue(positionRight, TimeUtils.convert(timeVideoRight), true);
                // No further ticks are needed once playback has finished.
                timer.cancel();
            }
        });
        mVideoView.start();
        playPauseVideo();
    }

    public void playPauseVideo() {
        if (mVideoView.isPlaying()) {
            // Saves the position so the next play resumes from here rather than from the left
            // bound.
            timeCurrent = mVideoView.getCurrentPosition();
            mVideoView.pause();
        } else {
            // Maps x back to ms: (x - distance) * videoLength / total. With x 420, distance 20,
            // total 800 and length 20000, this gives 10000 ms.
            timeVideoLeft = (long) Math.floor(((positionLeft - TimeLine.getDistance()) * videoLength) / TimeLine.getTotalLengthProgress());
            mVideoView.seekTo((int) (timeCurrent));
            mVideoView.start();
            timerCounter();
        }


    }

    @Override
    public void onClickBetween(float x) {
        // With videoLength 20000, x 220, distance 20 and total 800, the seek target is 20000 * 200
        // / 800 = 5000 ms.
        int sec = (int) Math.floor((videoLength * (x - TimeLine.getDistance())) / TimeLine.getTotalLengthProgress());
        mVideoView.seekTo(sec);
        mTimeView.setValue(x, TimeUtils.convert(mVideoView.getCurrentPosition()), true);
    }

    @Override
    public void onLeftProgressChanged(float x) {
        // Playback is paused while a handle moves, so the timer's tick does nothing until
        // onStopTouch restarts it.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        isEdited = true;
        this.positionLeft = x;
        timeVideoLeft = (long) Math.floor(((x - TimeLine.getDistance()) * videoLength) / TimeLine.getTotalLengthProgress());
        mVideoView.seekTo((int) timeVideoLeft);
        // Keeps the resume point from falling before the new start.
        if (timeCurrent < timeVideoLeft) {
            timeCurrent = timeVideoLeft;
        }
        starTimeTrim = TimeUtils.convert(timeVideoLeft);
        mTimeView.setValue(positionLeft, TimeUtils.convert(mVideoView.getCurrentPosition()), true);
    }

    @Override
    public void onRightProgressChanged(float x) {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        isEdited = true;
        this.positionRight = x;
        timeVideoRight = (long) Math.floor(((x - TimeLine.getDistance()) * videoLength) / TimeLine.getTotalLengthProgress());
        if (!mVideoView.isPlaying()) {
            mVideoView.seekTo((int) timeVideoRight);
            // endTimeTrim, the trim end, changes only here.
            endTimeTrim = TimeUtils.convert(timeVideoRight);
        }
        // Keeps the resume point from going past the new end.
        if (timeCurrent > timeVideoRight) {
            timeCurrent = timeVideoRight;
        }
        mTimeView.setValue(x, TimeUtils.convert(mVideoView.getCurrentPosition()), true);

    }


    @Override
    public void onStopTouch() {
        timeVideoLeft = (long) Math.floor(((positionLeft - TimeLine.getDistance()) * videoLength) / TimeLine.getTotalLengthProgress());
        mVideoView.seekTo((int) timeVideoLeft);
        starTimeTrim = TimeUtils.convert(timeVideoLeft);
        mTimeView.setValue(positionLeft, TimeUtils.convert(mVideoView.getCurrentPosition()), true);
        mVideoView.start();
        timerCounter();
        mTimeView.setVisible(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trimmer_fragment;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onLeftHeaderClick() {

        // Confirming discards the trim and returns to video selection; cancel keeps this screen.
        MyPopup dialog = new MyPopup();
        List<PopupActionItem> listOfActionItem = new ArrayList<>();
        listOfActionItem.add(new PopupActionItem(dialog, R.string.ok) {
            @Override
            public void execute() {
                HomeBoxActivity.getInstance().addOrReplaceFragment(new SelectVideoFragment(), null, false, SelectVideoFragment.class.getSimpleName());
            }
        });
        listOfActionItem.add(PopupActionItem.newCancelInstance(dialog, R.color.popup_button_focus));
        dialog.init(getViewContext(), getString(R.string.title_edit_video), getString(R.string.msg_confirm_discard_change), listOfActionItem);
        dialog.show(getViewContext().getSupportFragmentManager());
    }

    public void gotoUploadFragment(String videoPath, boolean isRecordByCamera) {
        HomeBoxActivity.getInstance().addOrReplaceFragment(UploadVideoFragmentV2.newInstance(videoPath, isRecordByCamera), null, false, UploadVideoFragmentV2.class.getSimpleName());
    }

    @Override
    public void onRightHeaderClick() {
        // The original file goes straight to upload if nothing was trimmed or FFmpeg cannot load.
        if (isEdited) {
            if (loadFFMpegBinary()) {
                File fileVideo = new File(videoPathOrigin);
                File newFile;
                // The output name is a date-time prefix plus the source file name, inside the app
                // video folder.
                videoCutPath = FileUtils.getAppVideoFolder() + "/" + new SimpleDateFormat("ddMMyyyy-HHmmss-").format(Calendar.getInstance().getTime()).toString() + fileVideo.getName();
                newFile = new File(videoCutPath);
                if (!newFile.exists()) {
                    try {
                        newFile.createNewFile();
                    } catch (IOException e) {
                        Logger.info(e);
                    }
                }
                // -ss before -i seeks the input, -t is the length right minus left (5000 to 15000
                // ms gives 10000 ms), -c copy keeps the streams without re-encoding, and -y lets
                // FFmpeg overwrite the empty file created above.
                execCommand(new String[]{"-y", "-ss", starTimeTrim, "-i", fileVideo.getAbsolutePath(), "-t", TimeUtils.convert(timeVideoRight - timeVideoLeft), "-async", "1", "-strict", "-2", "-c", "copy", newFile.getAbsolutePath()});
            } else {
                Toast.makeText(getViewContext(), getString(R.string.msg_device_not_support_FFMPEG), Toast.LENGTH_LONG).show();
                if (checkFileSize(videoPathOrigin)) {
                    gotoUploadFragment(videoPathOrigin, isVideoRecordByCamera);

                }
            }
        } else {
            if (checkFileSize(videoPathOrigin)) {
                gotoUploadFragment(videoPathOrigin, isVideoRecordByCamera);
            }
        }
    }

    /**
     * Rejects a negative size or more than 1024 MB with a toast, and returns whether upload may go
     * ahead.
     */
    private boolean checkFileSize(String filePath) {
        long videoSizeMB = FileUtils.getFileSizeInMb(filePath);
        if (videoSizeMB < 0 || videoSizeMB > 1024) {
            Toast.makeText(getViewContext(), getViewContext().getString(R.string.invalid_video_size), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public boolean loadFFMpegBinary() {
        // A one-element array lets the anonymous handler change the flag; the method returns
        // whatever it holds once loadBinary returns or throws.
        final boolean[] isSupport = {true};
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                @Override
                public void onFailure() {
                    isSupport[0] = false;
                }

            });
        } catch (FFmpegNotSupportedException e) {
            Logger.info(e);
            isSupport[0] = false;
        }
        return isSupport[0];
    }

    public void execCommand(String[] cmd) {
        try {
            ffmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    // On failure the original, uncut file is offered to upload.
                    progressDialog.dismiss();
                    Toast.makeText(getViewContext(), getString(R.string.msg_err_occur), Toast.LENGTH_LONG).show();
                    if (checkFileSize(videoPathOrigin)) {
                        gotoUploadFragment(videoPathOrigin, isVideoRecordByCamera);
                    }
                }


                @Override
                public void onSuccess(String s) {
                    progressDialog.dismiss();
                    // The media scan broadcast lets the new file be indexed by the system media
                    // store before upload.
                    getViewContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(videoCutPath))));
                    if (checkFileSize(videoCutPath)) {
                        gotoUploadFragment(videoCutPath, isVideoRecordByCamera);
                    }
                }

                @Override
                public void onProgress(String message) {
                }

                @Override
                public void onStart() {
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // If a command is already running, nothing is shown and this confirm does nothing.
            Logger.info(e);
        }
    }

    /**
     * Delivered on the main thread because shouldListenEventBus returns true; only the BACK action
     * is handled, by the same discard popup as the header's left button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackPress(BackPressEvent event) {
        if (event != null) {
            Log.d(TrimmerFragment.class.getSimpleName(), "BackPressEvent != null");
            BackPressEvent.Action action = event.getAction();
            switch (action) {
                case BACK:
                    onLeftHeaderClick();
                    break;
                default:
                    break;
            }
        }
    }

}
