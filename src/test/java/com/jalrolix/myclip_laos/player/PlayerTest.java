package com.jalrolix.myclip_laos.player;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.pedrovgs.DraggablePanel;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.cast.CastController;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.media.player.MobiPlayer;
import com.jalrolix.myclip_laos.media.player.PlayerController;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;
import com.jalrolix.myclip_laos.screen.v2.videodetail.TopPlayerFmBase;
import com.jalrolix.myclip_laos.stub.PlayerArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A video tapped on the home feed plays in the draggable player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class PlayerTest {
    static PlayerArea area() {
        return PlayerArea.of(TestSupport.server());
    }

    /** Signs Alice in, opens the home feed and taps the video with this title. */
    public static ActivityController<HomeBoxActivity> open(String title, boolean autoplay) throws Exception {
        TestSupport.server().reset();
        return open(title, autoplay, null);
    }

    /** The same after a reset, with before run on the server state first (may be null). */
    static ActivityController<HomeBoxActivity> open(String title, boolean autoplay, Runnable before) throws Exception {
        if (before != null) before.run();
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "02055510001", "alice-pass-1");
        PrefManager.saveAutoPlay(RuntimeEnvironment.getApplication(), autoplay);
        ActivityController<HomeBoxActivity> c = Robolectric.buildActivity(HomeBoxActivity.class).setup();
        View root = c.get().getWindow().getDecorView();
        assertTrue(TestSupport.runUntil(() -> find(root, title) != null, 10000));
        click(root, title);
        assertTrue(TestSupport.runUntil(() -> title.equals(text(c.get(), R.id.content_video_name_tv)), 10000));
        // The player reaches its ready state on the server's stream: the shutter goes.
        assertTrue(TestSupport.runUntil(() -> top(R.id.shutter).getVisibility() == View.GONE, 15000));
        return c;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static String text(HomeBoxActivity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /** Clicks the nearest clickable ancestor of the view showing this text under root. */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static View top(int id) {
        return TopVideoPlayerFragment.getInstance().getView().findViewById(id);
    }

    /** The shown player's PlayerController (a field of TopPlayerFmBase). */
    static PlayerController controller() throws Exception {
        Field f = TopPlayerFmBase.class.getDeclaredField("mPlayerController");
        f.setAccessible(true);
        return (PlayerController) f.get(TopVideoPlayerFragment.getInstance());
    }

    /** The height cap of the shown player's track selector (Integer.MAX_VALUE: none). */
    static int maxVideoHeight() throws Exception {
        Field f = PlayerController.class.getDeclaredField("mPlayer");
        f.setAccessible(true);
        return ((MobiPlayer) f.get(controller())).getTrackSelector().getParameters().maxVideoHeight;
    }

    @Test
    public void watchVideoFromHome() throws Exception {
        HomeBoxActivity a = open("Khene Sunrise", true).get();
        DraggablePanel panel = DraggablePanel.getInstance();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Khene Sunrise", text(a, R.id.player_title_tv));
        assertEquals("5400 " + a.getString(R.string.text_num_views), text(a, R.id.content_video_view_numbers_tv));
        assertTrue(area().kpiSessions.containsValue("101"));
        // Settings' quality is Auto: ExoPlayer's adaptive choice is left uncapped.
        assertEquals(Integer.MAX_VALUE, maxVideoHeight());
        // No cast device is ever found here: the cast button stays hidden and playback is local.
        assertEquals(View.INVISIBLE, top(R.id.media_route_button).getVisibility());
        assertFalse(CastController.getInstance(a).isConnected());
        RecyclerView related = a.findViewById(R.id.recyler_content_relative);
        assertTrue(related.getAdapter().getItemCount() > 0);
        // The 4 s stream ends; autoplay opens the next video the detail named.
        assertTrue(TestSupport.runUntil(() -> "Night Market Song".equals(text(a, R.id.content_video_name_tv)), 20000));
        // Back minimises, the bottom bar returns; maximising hides it; close removes the player.
        a.onBackPressed();
        assertTrue(panel.isMinimized());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_bottom_menu).getVisibility());
        panel.maximize();
        assertEquals(View.GONE, a.findViewById(R.id.layout_bottom_menu).getVisibility());
        top(R.id.player_close_bt).performClick();
        TestSupport.settle(300);
        assertFalse(TopVideoPlayerFragment.getInstance().isAdded());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_bottom_menu).getVisibility());
    }

    /** Settings -> Video quality -> 480 (a guest may choose too), then a video: its height is capped at 480. */
    @Test
    public void qualityChosenInSettingsCapsTheStream() throws Exception {
        TestSupport.server().reset();
        HomeBoxActivity home = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        TestSupport.settle(500);
        TestSupport.click(home.findViewById(R.id.bottom_item_ca_nhan));
        TestSupport.tap(home.getWindow().getDecorView(), home.getString(R.string.nav_item_setting));
        TestSupport.click(home.findViewById(R.id.setting_menu_quality_ll));
        TestSupport.click(find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "480"));
        open("Khene Sunrise", false, null);
        assertEquals(480, maxVideoHeight());
    }
}
