/*
 * Tests video upload from picking a file to its place in the user's video list and the local
 * upload queue. A test ContentProvider registered under the MediaStore authority lists files
 * written to external storage, and ShadowMediaMetadataRetriever is given each file's duration and
 * a frame, so the app's picker shows them. Trimmer tests create real videos with the ffmpeg
 * command-line tool and measure cuts with ffprobe, so both must be runnable from the PATH. Results
 * are read from three places: the fragment in the content frame, the Realm upload queue, and the
 * server's video_owner list.
 */
package com.jalrolix.myclip_laos.upload;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.contract.ConditionFragment;
import com.jalrolix.myclip_laos.screen.v2.event.account.UpdateAccountInforFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video.ObjectUploadingRealm;
import com.jalrolix.myclip_laos.screen.v2.uploadvideo.SelectVideoFragment;
import com.jalrolix.myclip_laos.screen.v2.uploadvideo.UploadVideoFragmentV2;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jalrolix.myclip_laos.TestSupport.find;
import static com.jalrolix.myclip_laos.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Uploading a video, my videos and the upload queue. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * Application used for sign-in, PrefManager headers and granting permissions through its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server().reset();
        // The Realm queue outlives a test, so it is emptied here; the queue tests need to start
        // with no entries.
        RealmUtils.removeAllVideoUploadingRealm();
    }

    /** The device's video library: one row per file given, as MediaStore answers it. */
    static class VideoStore extends ContentProvider {
        /**
         * Every query returns one DATA row per path here, whatever projection, selection or sort
         * order is asked for.
         */
        final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        /**
         * Insert, delete and update change nothing; the app only needs to query this store.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A video file in the device's library, with its duration and first frame known to the media retriever. */
    static File deviceVideo(String name, long millis, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Filler bytes so the file is not all zeros. For example, i = 7 gives 7*31 + 1 = 218,
        // which is stored as the byte -38. With bytes = 0 the file is created empty.
        byte[] data = new byte[bytes];
        for (int i = 0; i < bytes; i++) data[i] = (byte) (i * 31 + i / 7);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return inStore(file, millis);
    }

    /** Puts the file in the device's library, its duration and first frame known to the media retriever. */
    static File inStore(File file, long millis) {
        // The shadow retriever answers by path, so the duration is given as a millisecond string
        // for exactly this file path.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 100, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        // Each call builds a new store that lists only this file and registers it under the
        // MediaStore authority.
        VideoStore store = new VideoStore();
        store.paths.add(file.getPath());
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        return file;
    }



    static Fragment screen(HomeBoxActivity a) {
        // The fragment now in the main content frame; tests use its class to tell which screen is
        // showing.
        return a.getSupportFragmentManager().findFragmentById(R.id.common_content_frame);
    }

    /** Name:status of each video of video_owner, as the server now has it. */
    List<String> myVideos() throws Exception {
        List<String> out = new ArrayList<>();
        // Builds "name:status" strings so a test can check one video and its status with a single
        // contains().
        for (Content c : owned()) out.add(c.getName() + ":" + c.getmStatus());
        return out;
    }

    List<Content> owned() throws Exception {
        // Calls the API synchronously on the test thread, with the signed-in user's header from
        // PrefManager, and reads at most the first 50 entries of the video_owner list.
        Box box = ServiceBuilder.getService().getMoreContentV2(PrefManager.getHeader(app), "en", "video_owner", 0, 50)
                .execute().body().getResult();
        return box.getContents();
    }

    /** Signs in as Alice and opens the profile's "your videos" row. */
    HomeBoxActivity openMyVideos() throws Exception {
        TestSupport.signIn(app, "02055510001", "alice-pass-1");
        HomeBoxActivity a = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        // Opens the profile tab; the settle lets its fragment appear before the text is tapped.
        a.findViewById(R.id.bottom_item_ca_nhan).performClick();
        TestSupport.settle(300);
        tap(a.getWindow().getDecorView(), a.getString(R.string.your_video));
        return a;
    }

    static View row(View root, String text) {
        // Waits up to 5000 for the text to appear, because the list fills from a network call.
        assertTrue("no row " + text, TestSupport.runUntil(() -> find(root, text) != null, 5000));
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static View dialog() {
        // Settles first so a dialog opened by the last click is the latest one returned.
        TestSupport.settle(200);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Bottom-bar upload through the gate and the permission request, picking a device video. */
    HomeBoxActivity openPicker() {
        HomeBoxActivity a = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        a.findViewById(R.id.bottom_item_dang_tai).performClick();
        // The upload item asks for permissions asynchronously, so the test polls until a request
        // is recorded.
        assertTrue(TestSupport.runUntil(() -> shadowOf(a).getLastRequestedPermission() != null, 5000));
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(12, request.requestCode);
        // Grants the requested permissions in the shadow, then replies to the activity directly. A
        // new int array is all 0, which is PackageManager.PERMISSION_GRANTED for every permission.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        a.onRequestPermissionsResult(12, request.requestedPermissions, granted);
        TestSupport.settle(300);
        assertTrue(screen(a) instanceof SelectVideoFragment);
        return a;
    }

    @Test
    public void uploadAPickedVideoThenItWaitsForReviewInMyVideos() throws Exception {
        TestSupport.signIn(app, "02055510002", "bob-pass-22");
        deviceVideo("river-trip.mp4", 65000, 300 * 1024);
        HomeBoxActivity a = openPicker();
        View root = a.getWindow().getDecorView();
        // The picker labels each video by its duration: 65000 ms is 65 s, shown as 01:05.
        tap(root, "01:05");
        // The trimmer: confirmed without cutting, so the file goes on as it is.
        a.findViewById(R.id.header_view).findViewById(R.id.frame_header_right).performClick();
        TestSupport.settle(300);
        assertTrue(screen(a) instanceof UploadVideoFragmentV2);
        EditText title = a.findViewById(R.id.video_upload_title);
        // The title defaults to the file name without its extension.
        assertEquals("river-trip", title.getText().toString());
        title.setText("River trip to Vang Vieng");
        ((EditText) a.findViewById(R.id.et_description)).setText("Tubing day");
        a.findViewById(R.id.header_view).findViewById(R.id.frame_header_right).performClick();
        // Upload runs in the background, so this polls the server list until the new title appears
        // with status 1.
        assertTrue(TestSupport.runUntil(() -> {
            try {
                return myVideos().contains("River trip to Vang Vieng:1");
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        // Once the upload is done, its entry must leave the local queue.
        assertTrue(TestSupport.runUntil(() -> RealmUtils.getListVideoUpload().isEmpty(), 5000));

        a.findViewById(R.id.bottom_item_ca_nhan).performClick();
        TestSupport.settle(300);
        tap(root, a.getString(R.string.your_video));
        assertTrue(TestSupport.runUntil(() -> find(root, "River trip to Vang Vieng") != null, 5000));
        // The row for the new video must show the waiting-for-approval text.
        assertNotNull(find(root, a.getString(R.string.waiting_for_approved)));
    }

    /** An empty video is sent to its end at once; the server's refusal then leaves it to retry. */
    @Test
    public void anEmptyVideoEndsItsUploadInError() throws Exception {
        TestSupport.signIn(app, "02055510002", "bob-pass-22");
        // A zero-byte file with a 5000 ms duration, so the picker shows it as 00:05.
        deviceVideo("blank.mp4", 5000, 0);
        HomeBoxActivity a = openPicker();
        tap(a.getWindow().getDecorView(), "00:05");
        a.findViewById(R.id.header_view).findViewById(R.id.frame_header_right).performClick();
        TestSupport.settle(300);
        assertTrue(screen(a) instanceof UploadVideoFragmentV2);
        a.findViewById(R.id.header_view).findViewById(R.id.frame_header_right).performClick();
        // Exactly one queue entry must remain, marked ERROR, and the server must hold no video for
        // the user.
        assertTrue(TestSupport.runUntil(() -> RealmUtils.getListVideoUpload().size() == 1
                && RealmUtils.getListVideoUpload().get(0).getStatusUpload() == ObjectUploadingRealm.STATUS_UPLOAD.ERROR, 5000));
        assertTrue(myVideos().isEmpty());
        TestSupport.settle(500);
    }

    /** Runs ffmpeg or ffprobe with the arguments and returns what it printed, or null if it failed. */
    static String run(String... command) throws Exception {
        // Standard error is merged into standard output. All output is read before waitFor so the
        // process cannot block on a full pipe.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        // Any non-zero exit gives null, which duration() and the assertNotNull in openTrimmer rely
        // on.
        return p.waitFor() == 0 ? out : null;
    }

    /** The video's duration in ms as ffprobe reads it from the file, or -1 while it is no complete video. */
    static long duration(File video) throws Exception {
        String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video.getPath());
        // ffprobe prints seconds, for example 6.000000, which becomes Math.round(6000.0) = 6000
        // ms.
        return out == null || out.isEmpty() ? -1 : Math.round(Double.parseDouble(out) * 1000);
    }

    /** Signs Bob in, makes a 6 s test video with the given encoder options and opens it in the trimmer, its timeline drawn. */
    private HomeBoxActivity openTrimmer(String name, String... options) throws Exception {
        TestSupport.signIn(app, "02055510002", "bob-pass-22");
        File source = new File(Environment.getExternalStorageDirectory(), name);
        // lavfi testsrc produces a 6 s, 160x120, 10 fps clip. -y overwrites any earlier file, and
        // the caller's options are added just before the output path.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=6:size=160x120:rate=10", "-pix_fmt", "yuv420p"));
        command.addAll(Arrays.asList(options));
        command.add(source.getPath());
        assertNotNull(run(command.toArray(new String[0])));
        // The store is given the duration ffprobe measured, so the picker shows the real length,
        // here 00:06.
        inStore(source, duration(source));
        HomeBoxActivity a = openPicker();
        tap(a.getWindow().getDecorView(), "00:06");
        View line = a.findViewById(R.id.timeline_video);
        // Draws the timeline once into an off-screen bitmap of its own size before any touch is
        // sent.
        line.draw(new android.graphics.Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888)));
        return a;
    }

    /** Confirms the trim; returns the one cut of the named source once ffmpeg has written it and the upload screen shows. */
    private static File confirmCut(HomeBoxActivity a, String name) throws Exception {
        a.findViewById(R.id.header_view).findViewById(R.id.frame_header_right).performClick();
        // The listing is taken right after the click, so the cut file must already exist then. Its
        // name ends in "-" plus the source name, and there must be exactly one.
        File[] cuts = new File(FileUtils.getAppVideoFolder()).listFiles((dir, file) -> file.endsWith("-" + name));
        assertEquals(1, cuts.length);
        // Once ffmpeg has written the whole file, the device's media retriever would read its duration from it.
        long start = System.currentTimeMillis();
        while (duration(cuts[0]) < 0 && System.currentTimeMillis() - start < 20000) Thread.sleep(100);
        // The finished cut is registered so the upload screen can read its duration and frame.
        inStore(cuts[0], duration(cuts[0]));
        // The upload screen may appear only after the cut is written, so this waits for it.
        assertTrue(TestSupport.runUntil(() -> screen(a) instanceof UploadVideoFragmentV2, 10000));
        return cuts[0];
    }

    /** Sends each {action, x} touch to the timeline at its mid-height. */
    private static void touch(View line, float[][] steps) {
        for (float[] step : steps) {
            // Down and event times are both 0. The first value of each step is the action and the
            // second is the x position.
            line.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) step[0], step[1], line.getHeight() / 2f, 0));
        }
    }

    @Test
    public void cutWritesAShorterVideoWithFfmpegAndAnEmptyTitleIsRefused() throws Exception {
        HomeBoxActivity a = openTrimmer("market.mp4");
        View line = a.findViewById(R.id.timeline_video);
        float w = line.getWidth();
        // Drags the right handle from the line's end to 60% of its width. On a 6 s video that puts
        // the end near 3.6 s, inside the 3000 to 4500 window checked below.
        touch(line, new float[][]{{MotionEvent.ACTION_DOWN, w - 1}, {MotionEvent.ACTION_MOVE, w * 60 / 100f - 1}, {MotionEvent.ACTION_UP, w * 60 / 100f - 1}});
        File cutFile = confirmCut(a, "market.mp4");
        long cut = duration(cutFile);
        assertTrue("cut is " + cut + " ms", cut > 3000 && cut < 4500);
        // A successful cut must not have shown the generic error toast.
        assertFalse(ShadowToast.showedToast(a.getString(R.string.msg_err_occur)));
        EditText title = a.findViewById(R.id.video_upload_title);
        // The title defaults to the cut file's name with ".mp4" removed.
        assertEquals(cutFile.getName().replace(".mp4", ""), title.getText().toString());
        title.setText("");
        a.findViewById(R.id.header_view).findViewById(R.id.frame_header_right).performClick();
        TestSupport.settle(500);
        // An empty title is refused with a toast, and nothing is queued or sent to the server.
        assertEquals(a.getString(R.string.empty_title), ShadowToast.getTextOfLatestToast());
        assertTrue(RealmUtils.getListVideoUpload().isEmpty());
        assertTrue(myVideos().isEmpty());
    }

    /** A cut from a later start keeps to the chosen end: ffmpeg gets the cut's length, not the end time. */
    @Test
    public void cutFromALaterStartEndsAtTheChosenEnd() throws Exception {
        // -g 1 makes every frame a key frame, so the cut can start at an exact frame.
        HomeBoxActivity a = openTrimmer("boats.mp4", "-g", "1");
        View line = a.findViewById(R.id.timeline_video);
        float w = line.getWidth();
        // The left handle to a fifth of the way in, the right one to seven tenths.
        touch(line, new float[][]{{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, w * .2f}, {MotionEvent.ACTION_UP, w * .2f},
                {MotionEvent.ACTION_DOWN, w - 1}, {MotionEvent.ACTION_MOVE, w * .7f}, {MotionEvent.ACTION_UP, w * .7f}});
        long cut = duration(confirmCut(a, "boats.mp4"));
        // About 1.9 s to 4.0 s on this 320 px line; the whole rest of the video would be over 4 s.
        assertTrue("cut is " + cut + " ms", cut > 1600 && cut < 2700);
    }

    /** The left handle taken in and back out to the start cuts from the video's first frame. */
    @Test
    public void leftHandleBackAtTheStartCutsFromTheFirstFrame() throws Exception {
        HomeBoxActivity a = openTrimmer("canoe.mp4", "-g", "1");
        View line = a.findViewById(R.id.timeline_video);
        float w = line.getWidth();
        // The left handle goes in to 40% and is then dragged back to x = 0, so the trimmer must
        // return its start to the very beginning.
        touch(line, new float[][]{{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, w * .4f}, {MotionEvent.ACTION_UP, w * .4f},
                {MotionEvent.ACTION_DOWN, w * .4f}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}});
        File cut = confirmCut(a, "canoe.mp4");
        File source = new File(Environment.getExternalStorageDirectory(), "canoe.mp4");
        // Every frame of this video is a key frame, so a start even a frame late shows in the first one.
        assertEquals(run("ffmpeg", "-v", "error", "-i", source.getPath(), "-frames:v", "1", "-f", "md5", "-"),
                run("ffmpeg", "-v", "error", "-i", cut.getPath(), "-frames:v", "1", "-f", "md5", "-"));
    }

    @Test
    public void uploadGateSendsAnUploaderWithVideosToTheContractAndOneWithoutDetailsToTheForm() throws Exception {
        TestSupport.signIn(app, "02055510002", "bob-pass-22");
        okhttp3.MediaType text = okhttp3.MediaType.parse("text/plain");
        // Uploads one video for Bob straight through the upload API: 2048 zero bytes sent as a
        // multipart part, with plain-text fields.
        ServiceBuilder.getServiceUpLoadFile().uploadVideo(PrefManager.getHeader(app), "en",
                okhttp3.MultipartBody.Part.createFormData("video", "a.mp4", okhttp3.RequestBody.create(okhttp3.MediaType.parse("video/*"), new byte[2048])),
                null, okhttp3.RequestBody.create(text, "1"), okhttp3.RequestBody.create(text, "First"),
                okhttp3.RequestBody.create(text, ""), okhttp3.RequestBody.create(text, "s1")).execute();
        HomeBoxActivity a = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        a.findViewById(R.id.bottom_item_dang_tai).performClick();
        // With a video already on the server, the upload item goes to the contract screen and asks
        // for no permission.
        assertTrue(TestSupport.runUntil(() -> screen(a) instanceof ConditionFragment, 5000));
        assertEquals(null, shadowOf(a).getLastRequestedPermission());

        a.findViewById(R.id.bottom_item_theo_doi).performClick();
        TestSupport.settle(500);
        // The upload entry on the theo_doi tab's top bar leads instead to the account details
        // form.
        a.findViewById(R.id.top_item_upload).performClick();
        assertTrue(TestSupport.runUntil(() -> screen(a) instanceof UpdateAccountInforFragment, 5000));
    }

    @Test
    public void myVideosShowTheReviewTakeFeedbackWithAnImageOnARefusalAndDelete() throws Exception {
        // The feedback dialog offers image attachment, so camera permission is granted first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeBoxActivity a = openMyVideos();
        View root = a.getWindow().getDecorView();
        View refused = row(root, "Lantern Festival Vlog");
        // The refused row must show the refusal label followed by the server's reason in brackets.
        assertNotNull(find(refused, a.getString(R.string.reject_approved) + " (" + a.getString(R.string.reason) + ": The soundtrack is copyrighted)"));
        assertNotNull(find(row(root, "Morning Alms Walk"), a.getString(R.string.waiting_for_approved)));

        tap(refused, a.getString(R.string.send_report));
        View feedback = dialog();
        feedback.findViewById(R.id.send_feedback).performClick();
        // Sending with empty text is refused with a toast.
        assertEquals(a.getString(R.string.msg_oppinion_not_null), ShadowToast.getTextOfLatestToast());
        TestSupport.settle(200);
        feedback.findViewById(R.id.feedback_att_file).performClick();
        dialog().findViewById(R.id.from_galary).performClick();
        File image = new File(Environment.getExternalStorageDirectory(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery choice starts an activity for result; the test answers it with RESULT_OK and
        // the written PNG's path in the "path" extra.
        android.content.Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("path", image.getPath()));
        ((EditText) feedback.findViewById(R.id.feedback_tv)).setText("The music is my own recording");
        TestSupport.settle(200);
        feedback.findViewById(R.id.send_feedback).performClick();
        assertTrue(TestSupport.runUntil(() -> find(root, a.getString(R.string.send_report_success)) != null, 5000));
        // After sending, the server must record feedback status "1" on the refused video.
        for (Content c : owned()) if (c.getName().equals("Lantern Festival Vlog")) assertEquals("1", c.getmFeedbackStatus());

        row(root, "Khene Sunrise").findViewById(R.id.frame_layout_option).performClick();
        dialog().findViewById(R.id.action_delete_video).performClick();
        assertTrue(TestSupport.runUntil(() -> find(root, "Khene Sunrise") == null, 5000));
        // Deleting must remove only the chosen video; another video with status 2 stays listed.
        assertFalse(myVideos().contains("Khene Sunrise:2"));
        assertTrue(myVideos().contains("Night Market Song:2"));
    }

    @Test
    public void uploadQueueRetriesAnUnfinishedUploadAndCancelsAnother() throws Exception {
        File video = deviceVideo("dance.mp4", 30000, 96 * 1024), cover = new File(Environment.getExternalStorageDirectory(), "dance.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Left by an earlier run of the app: still marked as uploading.
        RealmUtils.saveVideoUploadingRealm(new ObjectUploadingRealm(112, "Lam vong dance", "", video.getPath(), cover.getPath(), "00:30", "1", "40%", 0));
        RealmUtils.saveVideoUploadingRealm(new ObjectUploadingRealm(113, "Blurry take", "", video.getPath(), cover.getPath(), "00:30", "0", "10%", 0));
        HomeBoxActivity a = openMyVideos();
        View root = a.getWindow().getDecorView();
        assertTrue(TestSupport.runUntil(() -> find(root, a.getString(R.string.video_uploading) + " (2)") != null, 5000));

        row(root, "Blurry take").findViewById(R.id.frame_layout_option).performClick();
        // Cancelling an entry from its options dialog removes its row from the list.
        dialog().findViewById(R.id.delete_upload).performClick();
        assertTrue(TestSupport.runUntil(() -> find(root, "Blurry take") == null, 5000));

        View retry = row(root, "Lam vong dance").findViewById(R.id.progress_tv);
        // The remaining entry's progress view reads as a reload button, and tapping it restarts
        // the upload.
        assertEquals(a.getString(R.string.reload), ((TextView) retry).getText().toString());
        retry.performClick();
        // The retried upload must finish and leave the queue empty, and the header count must drop
        // away.
        assertTrue(TestSupport.runUntil(() -> RealmUtils.getListVideoUpload().isEmpty(), 10000));
        assertTrue(TestSupport.runUntil(() -> find(root, a.getString(R.string.video_uploading) + " (1)") == null
                && find(root, "Lam vong dance") != null, 5000));
        // Only the retried video reaches the server; the cancelled one must not appear.
        assertTrue(myVideos().contains("Lam vong dance:1"));
        assertFalse(myVideos().contains("Blurry take:1"));
    }
}
