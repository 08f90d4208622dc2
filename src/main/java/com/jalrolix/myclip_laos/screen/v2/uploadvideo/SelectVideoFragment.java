/*
 * Lists the device's local videos in a three-column grid beside a live back-camera preview, and
 * hands the chosen or newly recorded video to TrimmerFragment. onPrepareLayout sizes the camera
 * frame, wires the surface callback and calls setUp, which builds the grid and fills it through
 * getAllVideoLocal. The camera is opened lazily in surfaceChanged and released in
 * surfaceDestroyed, and that callback shares the camera and isPreview fields with the fragment. A
 * grid tap opens the trimmer directly, while a tap on the camera frame starts the system recorder,
 * whose result comes back through onActivityResult. The header back button and a BACK event both
 * restore the bottom bar and leave through the activity.
 */
package com.jalrolix.myclip_laos.screen.v2.uploadvideo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.BackPressEvent;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.uploadvideo.adapter.VideoLocalAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectVideoFragment extends BaseFragment<BasePresenter, HomeBoxActivity>
    implements HeaderView.OnHeaderClickListener, VideoLocalAdapter.OnVideoLocalClick {

    HeaderView headerView;
    SurfaceView surfaceView;
    RecyclerView recylerContent;
    RelativeLayout mFrameCamera;
    TextView mEmptyView;

    /**
     * Paths and formatted durations of local videos; both lists are handed to the adapter in setUp
     * and filled afterwards by getAllVideoLocal.
     */
    ArrayList<String> allMediaPath;
    ArrayList<String> allMediaTime;
    VideoLocalAdapter adapter;
    GridLayoutManager layoutManager;
    /**
     * One retriever is reused to read every file's duration in getAllVideoLocal, and it is
     * released in onDestroyView.
     */
    MediaMetadataRetriever retriever;

    Camera camera;
    SurfaceHolder surfaceHolder;
    /**
     * True only while the preview is running, so surfaceDestroyed calls stopPreview only after
     * startPreview has been reached.
     */
    boolean isPreview;
    /**
     * Edge length given to each grid thumbnail: the screen width divided by NUM_VIDEO_PORTRAIT.
     */
    int widthImage = 0;

    /**
     * Request code that onActivityResult matches to recognise the recorder's result.
     */
    private final static int CAPTURE_VIDEO = 1112;
    final static int NUM_VIDEO_PORTRAIT = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.select_video_fragment;
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void onPrepareLayout() {
        HomeBoxActivity.getInstance().hideBottomBar();
        headerView.setHeaderListener(this);
        retriever = new MediaMetadataRetriever();
        // Deferred with post because the frame has no measured width until layout has run. The
        // height is then set to width / 16 * 9 with integer division, so a width of 1080 gives 67
        // * 9 = 603.
        mFrameCamera.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams oldParams =
                    new LinearLayout.LayoutParams(mFrameCamera.getLayoutParams());
                oldParams.height = mFrameCamera.getMeasuredWidth() / 16 * 9;
                mFrameCamera.setLayoutParams(oldParams);
            }
        });
        isPreview = false;
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(mySurfaceCallback);
        setUp();
    }

    SurfaceHolder.Callback mySurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        // The camera is opened here rather than in surfaceCreated, and only when none is held, so
        // repeated size changes reuse the same instance.
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (camera == null) {
                camera = Camera.open();
            }
            try {
                camera.setPreviewDisplay(surfaceHolder);
                // Rotates the preview by 90 degrees for portrait display. A failure to attach the
                // surface is swallowed, and the code still goes on to configure and start the
                // preview.
                camera.setDisplayOrientation(90);
            } catch (IOException e) {
            }
            try {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = getBestPreviewSize(1, 1, parameters);
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(parameters);
                    camera.startPreview();
                    isPreview = true;
                }
            } catch (Exception ignored) {
                // If reading or applying parameters throws, the preview is still started with the
                // camera's current parameters.
                camera.startPreview();
                isPreview = true;
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

            if (isPreview) {
                camera.stopPreview();
            }

            // Releasing and nulling the camera makes the next surfaceChanged open a fresh one.
            camera.release();
            camera = null;
            isPreview = false;

        }

        // Scans from index 1 and replaces the best size only when an area is strictly larger.
        // Given 640x480, 1920x1080 and 1280x720 it returns 1920x1080, and on a tie the earlier
        // entry is kept.
        private Camera.Size getBestPreviewSize(int width, int height, Camera.Parameters parameters) {
            List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
            Camera.Size bestSize = sizeList.get(0);
            for (int i = 1; i < sizeList.size(); i++) {
                if ((sizeList.get(i).width * sizeList.get(i).height) > (bestSize.width * bestSize.height)) {
                    bestSize = sizeList.get(i);
                }
            }
            return bestSize;
        }
    };

    public void setUp() {
        // For example, a 1080-pixel-wide display gives 360-pixel cells.
        widthImage = getViewContext().getWindowManager().getDefaultDisplay().getWidth() / NUM_VIDEO_PORTRAIT;
        layoutManager = new GridLayoutManager(getViewContext(), NUM_VIDEO_PORTRAIT);
        recylerContent.setLayoutManager(layoutManager);
        allMediaPath = new ArrayList<>();
        allMediaTime = new ArrayList<>();
        adapter = new VideoLocalAdapter(getViewContext(), allMediaTime, allMediaPath).setWidthImage(widthImage);
        adapter.setListener(this);
        recylerContent.setAdapter(adapter);
        getAllVideoLocal();
    }

    /**
     * Runs the MediaStore query and one metadata read per file on the calling thread, then chooses
     * between showing the grid and the empty view.
     */
    public void getAllVideoLocal() {
        String[] projection = {MediaStore.Video.Media.DATA};
        Uri contentResolver = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor myCursor =
            getViewContext().getContentResolver().query(contentResolver, projection, null,
                null, null);
        // moveToFirst returns false when there are no rows, so an empty result skips the loop and
        // ends on the empty view.
        if (myCursor != null && myCursor.moveToFirst()) {
            myCursor.moveToFirst();
            do {
                String dataPath = myCursor
                    .getString(myCursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                // Rows with an empty path, or whose file no longer exists on disk, are skipped
                // without logging.
                if (!StringUtils.isEmpty(dataPath)) {
                    File videoFile = new File(dataPath);
                    if (videoFile.exists()) {
                        try {
                            // Any failure while opening the file or parsing its duration is
                            // logged, and the loop moves on to the next row.
                            retriever.setDataSource(dataPath);
                            allMediaPath.add(dataPath);
                            allMediaTime.add(convert(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))));
                        } catch (Exception e) {
                            Logger.info(e);
                            Logger.e("Load path error: " + e.getMessage());
                        }
                    }
                }
            } while (myCursor.moveToNext());
        }
        // Closed outside the row check, so a cursor with no rows is closed too.
        if (myCursor != null) {
            myCursor.close();
        }
        if (allMediaPath.size() > 0) {
            adapter.notifyDataSetChanged();
            recylerContent.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            recylerContent.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The recorder starts only when some activity can handle the capture intent; otherwise the tap
     * does nothing.
     */
    public void openRecordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(getViewContext().getPackageManager()) != null) {
            startActivityForResult(intent, CAPTURE_VIDEO);
        }
    }

    @Override
    public void onRightHeaderClick() {
    }

    @Override
    public void onLeftHeaderClick() {
        // Shows the bottom bar again, since onPrepareLayout hid it, before handing control to the
        // activity's onSelectVideoBack.
        HomeBoxActivity.getInstance().showBottomBar();
        HomeBoxActivity.getInstance().onSelectVideoBack();
    }

    @Override
    public void onItemVideoLocalClick(String pathVideo) {
        // Picks from the grid open the trimmer with the second argument false; recordings from
        // onActivityResult pass true.
        HomeBoxActivity.getInstance().addOrReplaceFragment(TrimmerFragment.getNewInstance(pathVideo, false), null, false, TrimmerFragment.class.getSimpleName());
    }

    /**
     * Formats as mm:ss below one hour and hh:mm:ss from one hour on. For example, 65,000 ms gives
     * 01:05 and 3,725,000 ms gives 01:02:05.
     */
    private String convert(long millis) {
        long hr = TimeUnit.MILLISECONDS.toHours(millis);
        long min = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long sec = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        String result;
        if (hr == 0) {
            result = String.format("%02d:%02d", min, sec);
        } else {
            result = String.format("%02d:%02d:%02d", hr, min, sec);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for CAPTURE_VIDEO is handled, and only when it carries a Uri.
        if (requestCode == CAPTURE_VIDEO && resultCode == Activity.RESULT_OK) {
            Uri videoUri = data.getData();
            if (videoUri != null) {
                HomeBoxActivity.getInstance().addOrReplaceFragment(TrimmerFragment.getNewInstance(getRealPathFromURI(videoUri), true), null, false, TrimmerFragment.class.getSimpleName());
            }
        }
    }

    /**
     * Reads the DATA column of the first row the Uri resolves to, giving TrimmerFragment a
     * filesystem path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor =
            getViewContext().managedQuery(contentUri, proj, null, null, null);
        int column_index =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onDestroyView() {
        // Releases the native retriever; the IOException that release declares is only logged.
        if (retriever != null) {
            try {
                retriever.release();
            } catch (IOException e) {
                Logger.info(e);
            }
            retriever = null;
        }
        super.onDestroyView();
    }

    /**
     * Handles BackPressEvent on the main thread. A BACK action takes the same path as the header's
     * left button, and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackPress(BackPressEvent backPressEvent) {
        if (backPressEvent != null) {
            switch (backPressEvent.getAction()) {
                case BACK:
                    onLeftHeaderClick();
                    break;
                default:
                    break;
            }
        }
    }
}
