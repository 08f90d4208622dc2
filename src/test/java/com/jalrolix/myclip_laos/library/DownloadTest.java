/*
 * Exercises offline downloads end to end. It covers starting a download from a video's menu, the
 * DownloadService that fetches the file, the downloads list, offline playback and deletion. It
 * also covers resuming a partial file and downloads the app refuses. Each test signs in on a reset
 * server, reports free external storage and listens on the default EventBus for DownloadingEvents.
 * Robolectric only records service starts, so runService() takes the recorded intent, runs the
 * service itself and polls the Realm record for the expected status. Files on disk are compared
 * with the same URL fetched directly by fetch().
 */
package com.jalrolix.myclip_laos.library;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.event.DownloadingEvent;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;
import com.jalrolix.myclip_laos.screen.v2.videodetail.TopPlayerFmBase;
import com.jalrolix.myclip_laos.service.DownloadService;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloading for offline use, the offline library and playback. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the status of each DownloadingEvent in arrival order. The copy-on-write list lets
     * events posted off the test thread be added while the test reads it.
     */
    private final List<Integer> progress = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onDownloading(DownloadingEvent event) {
        // With the default posting mode, this runs on whichever thread posts the event.
        progress.add(event.getObjectDownload().getStatusDownload());
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.server().reset();
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        // Registers 100000 blocks, 90000 of them free and available, for external storage, so
        // storage queries report room for the files.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
        // Registering needs the @Subscribe method above, and tearDown unregisters so the bus does
        // not keep this test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Runs the DownloadService the app asked for, as the system would, and waits for the file. */
    private void runService(HomeBoxActivity a, String id, int status) {
        Intent[] started = new Intent[1];
        // getNextStartedService pops the oldest recorded start, so each call consumes one intent.
        assertTrue(TestSupport.runUntil(() -> (started[0] = shadowOf(a).getNextStartedService()) != null, 5000));
        // Creates the service and delivers the start with flags 0 and start id 1, the way the
        // system would after startService.
        Robolectric.buildService(DownloadService.class, started[0]).create().startCommand(0, 1);
        // Polls up to 10 s for the record with this id to reach the wanted status. A record that
        // is still missing or at another status fails the test.
        assertTrue(TestSupport.runUntil(() -> {
            ObjectDownload d = RealmUtils.getVideoDownloaded(id);
            return d != null && d.getStatusDownload() == status;
        }, 10000));
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop. It cannot return 0 here
            // because the buffer is not empty.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static ObjectDownload object(String id, String name, String cover) {
        // Only the id, the name and the cover are set. Every other argument stays null or 0.
        return new ObjectDownload(id, name, null, 0, 0, 0, null, null, null, null, null, null, null, null, cover, null);
    }

    @Test
    public void downloadFromMenuThenPlayOfflineAndDelete() throws Exception {
        HomeBoxActivity a = Ui.home();
        View root = Ui.profileRow(a, R.string.recently_watch);
        Ui.row(root, "Tuk-tuk Troubles").findViewById(R.id.frame_layout_option).performClick();
        TestSupport.settle(200);
        Ui.dialogRoot().findViewById(R.id.download_video_action).performClick();
        // Waits for the record of video 103 to reach status 1.
        runService(a, "103", 1);
        assertEquals(a.getString(R.string.video_downloading), ((TextView) a.findViewById(R.id.txt_snack_title)).getText().toString());
        ObjectDownload saved = RealmUtils.getVideoDownloaded("103");
        // The file is named by the id behind a dot in the offline folder, so video 103 is stored
        // as .103.
        File file = new File(FileUtils.getVideoOfflineFolderName(), ".103");
        assertEquals(file.getPath(), saved.getVideoPath());
        // A byte-for-byte comparison with a fresh fetch of the record's url shows the whole file
        // was written.
        assertArrayEquals(fetch(saved.getUrl()), Files.readAllBytes(file.toPath()));
        assertEquals(file.length(), saved.getFileSize());
        assertNotNull(saved.getThumbnail());
        // At least one DownloadingEvent reported status 1 during the run.
        assertTrue(progress.contains(1));

        // The snackbar's "view" opens the downloads; offline, the item plays from the file.
        a.findViewById(R.id.txt_snack_action_view).performClick();
        TestSupport.settle(300);
        // the row shows the cover saved with the file
        ImageView cover = Ui.row(a.findViewById(R.id.downloaded_rc), "Tuk-tuk Troubles").findViewById(R.id.content_image_imV);
        // The cover loads asynchronously, so the test polls until the image holds a bitmap.
        assertTrue(TestSupport.runUntil(() -> cover.getDrawable() instanceof BitmapDrawable, 5000));
        // Clearing the active network before the tap makes the app see no connection, so playback
        // takes the offline path.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TestSupport.tap(a.findViewById(R.id.downloaded_rc), "Tuk-tuk Troubles");
        assertTrue(TestSupport.runUntil(() -> TopVideoPlayerFragment.getInstance() != null, 3000));
        assertTrue(TopPlayerFmBase.isOfflineMode());
        // Share offline hands the saved link to a share intent.
        TestSupport.click(a.findViewById(R.id.share_video));
        assertEquals(Intent.ACTION_SEND, shadowOf(a).getNextStartedActivity().getAction());

        Ui.row(a.findViewById(R.id.downloaded_rc), "Tuk-tuk Troubles").findViewById(R.id.frame_layout_option).performClick();
        TestSupport.settle(200);
        Ui.dialogRoot().findViewById(R.id.delete_video_download).performClick();
        TestSupport.settle(300);
        // Deleting removes three things: the Realm record, the file and the row in the list.
        assertNull(RealmUtils.getVideoDownloaded("103"));
        assertFalse(file.exists());
        assertFalse(Ui.shows(a.findViewById(R.id.downloaded_rc), "Tuk-tuk Troubles"));
    }

    @Test
    public void pausedDownloadResumesWithRangeAndExpiredSessionOrPaidVideoIsRefused() throws Exception {
        HomeBoxActivity a = Ui.home();
        // A paused download: half the file on disk, its record at status 3 with the link.
        String base = System.getProperty("myclip.api.url");
        ObjectDownload paused = object("101", "Khene Sunrise", base + "img/v-101.png");
        String url = base + "media/download/101.mp4";
        byte[] whole = fetch(url);
        File file = new File(FileUtils.getVideoOfflineFolderName(), ".101");
        // Writes half the bytes, rounded down: a 1001-byte download leaves 500 bytes on disk.
        Files.write(file.toPath(), Arrays.copyOf(whole, whole.length / 2));
        paused.setUrl(url);
        // The record holds the full size while the file on disk holds only half.
        paused.setFileSize(whole.length);
        paused.setStatusDownload(3);
        paused.setVideoPath(file.getPath());
        RealmUtils.saveVideoDownloadRealm(com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownloadRealm.convertToRealm(paused));

        int[] result = new int[1];
        // The status is read without waiting, so for this paused record the callback must run
        // before downloadVideo returns.
        DownloadService.downloadVideo(a, paused, (video, status, streams) -> result[0] = status);
        assertEquals(4, result[0]);
        runService(a, "101", 1);
        // After the resume, the file must equal the whole download byte for byte.
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));

        // An expired session asking for a link gets errorCode 401, which the service reports as status 5.
        TestSupport.server().advanceClock(7200);
        ObjectDownload fresh = object("104", "Sticky Rice Stand-up", null);
        // Reset to -1 so a status left over from the earlier call cannot satisfy the wait.
        result[0] = -1;
        DownloadService.downloadVideo(a, fresh, (video, status, streams) -> result[0] = status);
        assertTrue(TestSupport.runUntil(() -> result[0] == 5, 5000));

        // A paid video the account may not watch may not be downloaded either: 201, status 7.
        TestSupport.server().reset();
        // The reset server drops the session, so the account signs in again before the next
        // request.
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        result[0] = -1;
        DownloadService.downloadVideo(a, object("106", "Boat Racing Final", null), (video, status, streams) -> result[0] = status);
        assertTrue(TestSupport.runUntil(() -> result[0] == 7, 5000));
        // runService already consumed the earlier start, so null here means neither refused
        // request started the service.
        assertNull(shadowOf(a).getNextStartedService());
    }
}
