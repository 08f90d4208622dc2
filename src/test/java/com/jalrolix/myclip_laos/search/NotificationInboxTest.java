/*
 * Walks the notification inbox from the home screen's bottom bar. A guest is sent to login; a
 * signed-in member then sees the unread badge and opens a channel item, a link item, a video item
 * and a playlist item, while the test checks which items the server marks read and what unread
 * count is stored. Screen.reset empties Realm and the server before the test, and Screen's home,
 * shown and shows build the activity and wait for fragments and texts.
 */
package com.jalrolix.myclip_laos.search;

import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.login.LoginActivity;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.notification.LinkNotification;
import com.jalrolix.myclip_laos.screen.v2.notification.NotificationFragment;
import com.jalrolix.myclip_laos.stub.SearchArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.jalrolix.myclip_laos.TestSupport.find;
import static com.jalrolix.myclip_laos.TestSupport.tap;
import static com.jalrolix.myclip_laos.search.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w400dp-h2000dp")
public class NotificationInboxTest {

    @Before
    public void setUp() {
        Screen.reset();
    }

    private static int unread(HomeBoxActivity home) {
        // Returns -1 when the count was never stored, so a missing value cannot pass a check for 2
        // or 3.
        return PreferenceManager.getDefaultSharedPreferences(home).getInt("NOTIFICATION_NEW_COUNT", -1);
    }

    /** Badge count, the bottom bar's inbox, an item marked read and its channel opened, a link in the WebView. */
    @Test
    public void inboxFromBottomBar() throws Exception {
        HomeBoxActivity signedOut = home().get();
        signedOut.findViewById(R.id.bottom_notification).performClick();
        // For a guest, the inbox item starts login for a result instead of opening the inbox.
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Signs in on the guest activity's context, then builds a fresh home screen so it loads
        // with the session.
        TestSupport.signIn(signedOut, "02055510001", "alice-pass-1");
        HomeBoxActivity home = home().get();
        TextView badge = home.findViewById(R.id.top_notification_tv);
        // The badge must be shown and read 3 before the inbox is opened.
        assertTrue("unread badge", TestSupport.runUntil(() -> badge.isShown() && "3".contentEquals(badge.getText()), 5000));

        home.findViewById(R.id.bottom_notification).performClick();
        View inbox = shown(home, NotificationFragment.class).getView();
        assertTrue(shows(inbox, "Read what is new in MyClip"));
        tap(inbox, "Mekong Sports is trending this week");
        shown(home, ChannelFragment.class);
        // Opening the channel item marks it read on the server and drops the stored count from 3
        // to 2.
        assertTrue(SearchArea.of(TestSupport.server()).isRead("n-1002"));
        assertTrue(TestSupport.runUntil(() -> unread(home) == 2, 5000));

        home.onBackPressed();
        inbox = shown(home, NotificationFragment.class).getView();
        tap(inbox, "Read what is new in MyClip");
        LinkNotification link = shown(home, LinkNotification.class);
        WebView web = link.getView().findViewById(R.id.linkNotification);
        // The link item loads its address in the WebView with JavaScript enabled.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/v2/img/news"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Opening the link item leaves the count at 2 and does not mark n-1001 read; the video
        // item tapped next does.
        assertEquals(2, unread(home));
        assertFalse(SearchArea.of(TestSupport.server()).isRead("n-1001"));

        home.onBackPressed();
        tap(shown(home, NotificationFragment.class).getView(), "Laugh Lao posted a new video: Tuk-tuk Troubles");
        // The video item opens the player singleton, which counts once it has been added.
        assertTrue(TestSupport.runUntil(() -> TopVideoPlayerFragment.getInstance() != null && TopVideoPlayerFragment.getInstance().isAdded(), 5000));
        assertTrue(SearchArea.of(TestSupport.server()).isRead("n-1001"));

        // a user playlist plays its first video
        home.onBackPressed();
        tap(shown(home, NotificationFragment.class).getView(), "New playlist: Stand-up night");
        // A user playlist opens the player on its first video, so the wait is for that video's
        // title.
        assertTrue(TestSupport.runUntil(() -> "Sticky Rice Stand-up".contentEquals(
                ((TextView) home.findViewById(R.id.content_video_name_tv)).getText()), 8000));
    }
}
