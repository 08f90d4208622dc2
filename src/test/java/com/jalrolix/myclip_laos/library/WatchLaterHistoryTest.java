/*
 * Checks the watch-later and history lists through the app's screens and against the server, which
 * is reset and signed into before each test. ids() reads any named list through getMoreContentV2
 * and returns its video ids in server order; PlaylistTest uses it too. Each test acts in the UI,
 * waits for the server list to change, then checks what the screen shows.
 */
package com.jalrolix.myclip_laos.library;

import android.content.Context;
import android.view.View;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Watch later and watch history. */
@RunWith(RobolectricTestRunner.class)
public class WatchLaterHistoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.server().reset();
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
    }

    /** The video ids of a get-more-content list, as the server now has it. */
    static List<String> ids(Context context, String list) throws Exception {
        // Asks only for offset 0 and at most 50 items, so a longer list would come back cut short.
        // A failed call or a null body ends in an exception, which the callers inside runUntil
        // turn into false.
        Box box = ServiceBuilder.getService().getMoreContentV2(PrefManager.getHeader(context), "en", list, 0, 50)
                .execute().body().getResult();
        List<String> ids = new ArrayList<>();
        for (Content c : box.getContents()) ids.add(c.getId());
        return ids;
    }

    @Test
    public void addFromHomeMenuThenRemoveFromWatchLaterList() throws Exception {
        HomeBoxActivity a = Ui.home();
        View root = a.getWindow().getDecorView();
        Ui.row(root, "Boat Racing Final").findViewById(R.id.menu_item_home_iv).performClick();
        // The menu entry them_xem_sau adds the row's video to watch later.
        TestSupport.tap(Ui.dialogRoot(), a.getString(R.string.them_xem_sau));
        assertTrue(TestSupport.runUntil(() -> {
            try {
                // Boat Racing Final is 106 and is expected in front of the existing 102, giving
                // [106, 102].
                return ids(context, "video_watch_later").equals(java.util.Arrays.asList("106", "102"));
            } catch (Exception e) {
                return false;
            }
        }, 5000));

        Ui.profileRow(a, R.string.watch_later);
        // In the watch-later screen, the option control of the Night Market Song row (video 102)
        // opens its menu.
        Ui.row(root, "Night Market Song").findViewById(R.id.frame_layout_option).performClick();
        TestSupport.tap(Ui.dialogRoot(), a.getString(R.string.delete_from_list));
        assertTrue(TestSupport.runUntil(() -> !Ui.shows(root, "Night Market Song"), 5000));
        assertTrue(Ui.shows(root, "Boat Racing Final"));
        // Removing 102 from [106, 102] leaves just 106 on the server.
        assertEquals(java.util.Collections.singletonList("106"), ids(context, "video_watch_later"));
    }

    @Test
    public void historyListsWatchedVideosAndDeleteAllEmptiesIt() throws Exception {
        HomeBoxActivity a = Ui.home();
        // Watching a video puts it at the top of the history.
        TestSupport.tap(a.getWindow().getDecorView(), "Boat Racing Final");
        // History lists the newest first, so 106 is expected ahead of the earlier 101 and 103.
        assertTrue(TestSupport.runUntil(() -> {
            try {
                return ids(context, "video_history").equals(java.util.Arrays.asList("106", "101", "103"));
            } catch (Exception e) {
                return false;
            }
        }, 5000));
        a.onBackPressed();   // shrinks the player: its related videos would show the same titles
        View root = Ui.profileRow(a, R.string.recently_watch);
        assertTrue(TestSupport.runUntil(() -> Ui.shows(root, "Tuk-tuk Troubles"), 5000));
        assertTrue(Ui.shows(root, "Khene Sunrise"));
        // The right control of the history header offers to delete the whole history; OK in the
        // latest dialog confirms it.
        a.findViewById(R.id.headerRecentlyView).findViewById(R.id.frame_header_right).performClick();
        TestSupport.settle(200);
        TestSupport.tap(Ui.dialogRoot(), a.getString(R.string.ok));
        assertTrue(TestSupport.runUntil(() -> !Ui.shows(root, "Khene Sunrise"), 5000));
        assertTrue(ids(context, "video_history").isEmpty());
        // An emptied list shows the no_data text rather than an empty screen.
        assertTrue(Ui.shows(root, a.getString(R.string.no_data)));
    }

    @Test
    public void emptyWatchLaterListShowsNoData() throws Exception {
        // The test relies on this second sign-in, as another account, being the one the home
        // screen uses; that account's watch-later list is expected empty.
        TestSupport.signIn(context, "02055510002", "bob-pass-22");
        HomeBoxActivity a = Ui.home();
        View root = Ui.profileRow(a, R.string.watch_later);
        assertTrue(TestSupport.runUntil(() -> Ui.shows(root, a.getString(R.string.no_data)), 5000));
    }
}
