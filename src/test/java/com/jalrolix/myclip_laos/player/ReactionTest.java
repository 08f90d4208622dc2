/*
 * Checks the reactions on video "101" against what the test server's PlayerArea records: like and
 * dislike counts in the detail panel, the share intent with its Countly event, and the report
 * dialog whose reasons come from stored settings. Each test opens the video with autoplay off, so
 * the same video stays on screen while it runs. The like state is kept under the key "11:101",
 * where 1 means liked and -1 disliked.
 */
package com.jalrolix.myclip_laos.player;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.stub.PlayerArea;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Like and dislike from the detail panel, share, report from the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ReactionTest {
    @Test
    public void likeShareAndReport() throws Exception {
        HomeBoxActivity a = PlayerTest.open("Khene Sunrise", false).get();
        PlayerArea area = PlayerTest.area();
        assertEquals("210", PlayerTest.text(a, R.id.like_count_tv));
        a.findViewById(R.id.like_this_video).performClick();
        // One like raises the shown count from 210 to 211 and makes the server store 1.
        assertTrue(TestSupport.runUntil(() -> "211".equals(PlayerTest.text(a, R.id.like_count_tv)), 5000));
        assertEquals(Integer.valueOf(1), area.likes.get("11:101"));
        // A dislike after a like switches the vote: dislikes become 1, likes return to 210 and the
        // stored value becomes -1.
        a.findViewById(R.id.dislike_this_video).performClick();
        assertTrue(TestSupport.runUntil(() -> "1".equals(PlayerTest.text(a, R.id.dislike_count_tv)), 5000));
        assertEquals("210", PlayerTest.text(a, R.id.like_count_tv));
        assertEquals(Integer.valueOf(-1), area.likes.get("11:101"));

        a.findViewById(R.id.share_video).performClick();
        // The share button starts an ACTION_SEND intent directly, its text ending in the video's
        // path.
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/video/101"));
        // The share is counted: Countly gets share_video_action with the video's id.
        assertTrue(TestSupport.runUntil(() -> {
            // The list is read while holding area's lock, so it is not walked while another thread
            // adds to it.
            synchronized (area) {
                for (Map<String, String> sent : area.countlyEvents) {
                    try {
                        // Each recorded request carries an "events" JSON array; only its first
                        // event is checked.
                        JSONObject event = new JSONArray(sent.get("events")).getJSONObject(0);
                        if (event.getString("key").equals("share_video_action")
                                && event.getJSONObject("segmentation").getString("video_id").equals("101")) return true;
                    } catch (JSONException e) {
                        // Malformed JSON fails the test at once instead of being retried until the
                        // timeout.
                        throw new AssertionError(e);
                    }
                }
            }
            return false;
        }, 5000));

        PlayerTest.top(R.id.player_report_iv).performClick();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // The stored settings give three reasons; performItemClick at position 1 picks the second,
        // which the server receives as id "2".
        assertEquals(3, reasons.getListView().getAdapter().getCount());
        reasons.getListView().performItemClick(null, 1, 1);
        assertTrue(TestSupport.runUntil(() -> !area.reports.isEmpty(), 5000));
        assertEquals("2", area.reports.get(0).get("id"));
        assertEquals("101", area.reports.get(0).get("item_id"));
        assertTrue(TestSupport.runUntil(() -> a.getString(R.string.send_report_successful).equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    @Test
    public void reportNeedsTheSettingsAndLikeALiveSession() throws Exception {
        HomeBoxActivity a = PlayerTest.open("Khene Sunrise", false).get();
        // Without stored settings there are no reasons: nothing is sent.
        PrefManager.saveSettings(a, null);
        PlayerTest.top(R.id.player_report_iv).performClick();
        assertEquals(a.getString(R.string.error_cant_report_now), ShadowToast.getTextOfLatestToast());
        // The settle gives any request time to arrive before checking that no report was stored.
        TestSupport.settle(500);
        assertTrue(PlayerTest.area().reports.isEmpty());
        // A session the server no longer knows: the like is refused and the count stays.
        TestSupport.server().advanceClock(24 * 3600);
        a.findViewById(R.id.like_this_video).performClick();
        TestSupport.settle(2000);
        assertEquals("210", PlayerTest.text(a, R.id.like_count_tv));
        assertFalse(PlayerTest.area().likes.containsKey("11:101"));
    }
}
