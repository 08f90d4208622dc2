/*
 * Drives the home screen and the profile playlist screens against a test server that is reset and
 * signed into as the same account before each test, then checks each result on screen and by
 * calling the server directly. mine() reads the account's playlists by name, and playlistHolds()
 * compares one playlist's video ids in order, both through the service the app itself uses. Each
 * UI step opens a menu, waits, then taps inside the latest dialog, because dialogRoot() only looks
 * at the most recently shown dialog.
 */
package com.jalrolix.myclip_laos.library;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.jalrolix.myclip_laos.library.WatchLaterHistoryTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Adding to a playlist, creating one, and managing my playlists. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    /**
     * Application context, used both for the sign-in preferences and for the auth header of the
     * direct server calls.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Resetting first gives every test the same seed data, so fixed ids such as playlist 201
        // and videos 101, 102 and 106 hold in both tests; the sign-in then stores the header that
        // mine() and playlistHolds() send.
        TestSupport.server().reset();
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
    }

    /** My playlists on the server now: name -> id. */
    private Map<String, String> mine() throws Exception {
        // LinkedHashMap keeps the server's order; if two playlists shared a name, put would keep
        // only the later id.
        Map<String, String> names = new LinkedHashMap<>();
        for (Content c : ServiceBuilder.getService().getMyPlaylist(PrefManager.getHeader(context), "en")
                .execute().body().getResult().getContents()) names.put(c.getName(), c.getId());
        return names;
    }

    private boolean playlistHolds(String playlist, String... videos) {
        try {
            // List equality is position by position, so [102, 101, 106] does not match [106, 102,
            // 101]. Any failed request counts as not holding yet, so a runUntil loop keeps
            // retrying instead of the test aborting.
            return ids(context, "video_playlist_" + playlist).equals(Arrays.asList(videos));
        } catch (Exception e) {
            return false;
        }
    }

    private void openAddToPlaylist(HomeBoxActivity a, View root) {
        // The overflow icon of the Boat Racing Final row opens its menu; the pause lets that
        // dialog show before dialogRoot() picks the latest one.
        Ui.row(root, "Boat Racing Final").findViewById(R.id.menu_item_home_iv).performClick();
        TestSupport.settle(200);
        Ui.dialogRoot().findViewById(R.id.action_add_list_player).performClick();
        TestSupport.settle(200);
    }

    @Test
    public void addToMyPlaylistAndCreateANewOneWithTheVideo() throws Exception {
        HomeBoxActivity a = Ui.home();
        View root = a.getWindow().getDecorView();
        openAddToPlaylist(a, root);
        TestSupport.tap(Ui.dialogRoot(), "Best of Vientiane Beats");
        // The chosen video, 106, is expected after playlist 201's existing 102 and 101, not in
        // front of them.
        assertTrue(TestSupport.runUntil(() -> playlistHolds("201", "102", "101", "106"), 5000));

        openAddToPlaylist(a, root);
        TestSupport.tap(Ui.dialogRoot(), a.getString(R.string.title_create_playlist));
        // The create form is open once its name field exists in the activity.
        assertTrue(TestSupport.runUntil(() -> a.findViewById(R.id.edt_playlist_name) != null, 3000));
        View top = a.findViewById(R.id.top_content_frame);
        // A blank name is refused before any request.
        ((EditText) top.findViewById(R.id.edt_playlist_name)).setText("   ");
        TestSupport.tap(top, a.getString(R.string.text_save));
        assertEquals(a.getString(R.string.msg_type_list_name), ShadowToast.getTextOfLatestToast());
        // The account still has only its one seeded playlist, so the blank name created nothing on
        // the server.
        assertEquals(1, mine().size());

        ((EditText) top.findViewById(R.id.edt_playlist_name)).setText("Road trip");
        TestSupport.tap(top, a.getString(R.string.text_save));
        // The form closing marks the end of the save; only then is the server's list read.
        assertTrue(TestSupport.runUntil(() -> a.findViewById(R.id.edt_playlist_name) == null, 5000));
        String id = mine().get("Road trip");
        // The new playlist holds just 106, the video whose menu was opened.
        assertTrue(playlistHolds(id, "106"));
    }

    @Test
    public void renameOpenRemoveVideoAndDeletePlaylist() throws Exception {
        HomeBoxActivity a = Ui.home();
        // profileRow returns the activity's decor view, so root covers every screen this test
        // opens later.
        View root = Ui.profileRow(a, R.string.playlist);
        Ui.row(root, "Best of Vientiane Beats").findViewById(R.id.menu_more).performClick();
        TestSupport.settle(200);
        TestSupport.tap(Ui.dialogRoot(), a.getString(R.string.update_playlist));
        assertTrue(TestSupport.runUntil(() -> a.findViewById(R.id.edt_name) != null, 3000));
        ((EditText) a.findViewById(R.id.edt_name)).setText("Beats mix");
        ((EditText) a.findViewById(R.id.edt_description)).setText("Top picks");
        // The save control is frame_header_right inside the fragment in common_content_frame,
        // reached through the fragment manager.
        a.getSupportFragmentManager().findFragmentById(R.id.common_content_frame).getView()
                .findViewById(R.id.frame_header_right).performClick();
        assertTrue(TestSupport.runUntil(() -> Ui.shows(root, "Beats mix"), 5000));
        assertTrue(mine().containsKey("Beats mix"));

        TestSupport.tap(root, "Beats mix");
        // Night Market Song is video 102, so removing it from playlist 201 should leave only 101.
        Ui.row(root, "Night Market Song").findViewById(R.id.frame_layout_option).performClick();
        TestSupport.settle(200);
        TestSupport.tap(Ui.dialogRoot(), a.getString(R.string.delete_from_list));
        assertTrue(TestSupport.runUntil(() -> !Ui.shows(root, "Night Market Song"), 5000));
        assertTrue(playlistHolds("201", "101"));

        // Deleting the playlist asks for confirmation; the OK tap in the latest dialog sends it.
        a.findViewById(R.id.remove_playlist_iv).performClick();
        TestSupport.settle(300);
        TestSupport.tap(Ui.dialogRoot(), a.getString(R.string.ok));
        assertTrue(TestSupport.runUntil(() -> !Ui.shows(root, "Beats mix"), 5000));
        assertTrue(mine().isEmpty());
        // The deleted playlist must also be gone from the list fetched with key
        // playlist_public_11.
        assertFalse(ids(context, "playlist_public_11").contains("201"));
    }
}
