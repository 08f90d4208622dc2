package com.jalrolix.myclip_laos.player;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.cast.CastController;
import com.jalrolix.myclip_laos.cast.ExpandedControlsActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static com.jalrolix.myclip_laos.player.PlayerTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A cast session started while a video plays takes it over; its end gives it back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CastTest {
    @Before
    public void setUp() throws Exception {
        // CastController is one per process; each run starts with its own.
        Field f = CastController.class.getDeclaredField("sCastController");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void castSessionTakesOverPlayback() throws Exception {
        ActivityController<HomeBoxActivity> c = PlayerTest.open("Khene Sunrise", false);
        HomeBoxActivity a = c.get();
        TestSupport.settle(1000);
        long local = PlayerTest.controller().getCurrentTime();
        // The user picks a device: the remote client gets the video at the local position.
        SessionManager sessions = CastContext.getSharedInstance(a).getSessionManager();
        sessions.startSession(new CastDevice("Living room TV"));
        TestSupport.settle(300);
        assertTrue(CastController.getInstance(a).isConnected());
        RemoteMediaClient remote = sessions.getCurrentCastSession().getRemoteMediaClient();
        MediaInfo media = remote.getCurrentItem().getMedia();
        assertTrue(media.getContentId().endsWith("/v2/media/101.m3u8"));   // the stream get-detail gave
        assertEquals("Khene Sunrise", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        long cast = remote.getApproximateStreamPosition();
        assertTrue(cast >= local && cast > 0);
        assertTrue(remote.isPlaying() && CastController.getInstance(a).isCasting());
        // The local player pauses behind the casting notice; the expanded controls open.
        assertEquals(View.GONE, top(R.id.player_root).getVisibility());
        assertEquals(View.VISIBLE, top(R.id.casting_cl).getVisibility());
        assertEquals("Casting on Living room TV", PlayerTest.text(a, R.id.casting_on_tv));
        long paused = PlayerTest.controller().getCurrentTime();
        TestSupport.settle(1000);
        assertEquals(paused, PlayerTest.controller().getCurrentTime());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExpandedControlsActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The session ends: the local player comes back where the receiver was.
        sessions.endCurrentSession(true);
        assertFalse(CastController.getInstance(a).isConnected());
        assertTrue(TestSupport.runUntil(() -> top(R.id.shutter).getVisibility() == View.GONE, 15000));
        assertEquals(View.VISIBLE, top(R.id.player_root).getVisibility());
        assertEquals(View.GONE, top(R.id.casting_cl).getVisibility());
        // It resumes at the position the receiver reported, not from the beginning.
        assertTrue(PlayerTest.controller().getCurrentTime() >= cast / 1000 * 1000);
        c.pause().stop().destroy();
    }

    /** Starts a cast session on the home screen, then taps a video of its feed; returns the sessions. */
    private static SessionManager castFromFeed(HomeBoxActivity a) {
        SessionManager sessions = CastContext.getSharedInstance(a).getSessionManager();
        sessions.startSession(new CastDevice("Living room TV"));
        TestSupport.settle(300);
        View root = a.getWindow().getDecorView();
        assertTrue(TestSupport.runUntil(() -> PlayerTest.find(root, "Khene Sunrise") != null, 10000));
        PlayerTest.click(root, "Khene Sunrise");
        return sessions;
    }

    @Test
    public void videoOpenedWhileCastingStartsAtItsSavedPosition() throws Exception {
        TestSupport.server().reset();
        PlayerTest.area().watchTimes.put("11:101", 3L);
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "02055510001", "alice-pass-1");
        HomeBoxActivity a = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        // The feed's tap carries the saved 3 s; the receiver is asked to start there, in ms.
        SessionManager sessions = castFromFeed(a);
        RemoteMediaClient remote = sessions.getCurrentCastSession().getRemoteMediaClient();
        assertTrue(TestSupport.runUntil(() -> remote.getCurrentItem() != null, 10000));
        assertTrue("cast at " + remote.getApproximateStreamPosition(), remote.getApproximateStreamPosition() >= 3000);
    }

    /** A home screen started anew, as the language switch does, is the one that opens the expanded controls. */
    @Test
    public void aHomeStartedAgainOpensTheExpandedControls() throws Exception {
        TestSupport.server().reset();
        ActivityController<HomeBoxActivity> first = Robolectric.buildActivity(HomeBoxActivity.class).setup();
        first.get().finish();
        first.pause().stop().destroy();
        ActivityController<HomeBoxActivity> c = Robolectric.buildActivity(HomeBoxActivity.class).setup();
        HomeBoxActivity a = c.get();
        SessionManager sessions = castFromFeed(a);
        assertTrue(TestSupport.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000));
        assertEquals(ExpandedControlsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        sessions.endCurrentSession(true);
        c.pause().stop().destroy();
    }
}
