package com.jalrolix.myclip_laos.player;

import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;
import com.jalrolix.myclip_laos.stub.PlayerArea;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** KPI session and traces, the watch position and the session report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TelemetryTest {
    @Test
    public void playbackIsReported() throws Exception {
        ActivityController<HomeBoxActivity> c = PlayerTest.open("Khene Sunrise", false);
        PlayerArea area = PlayerTest.area();
        String token = null;
        for (Map.Entry<String, String> e : area.kpiSessions.entrySet()) if (e.getValue().equals("101")) token = e.getKey();
        String session = token;
        // The KPI timer traces under the token kpi/init gave.
        assertTrue(TestSupport.runUntil(() -> !area.traces.get(session).isEmpty(), 15000));
        assertEquals(session, area.traces.get(session).get(0).get("token"));
        // Autoplay is off: the video stays when its 4 s stream ends; leaving stores the position.
        TestSupport.settle(5000);
        assertEquals("Khene Sunrise", PlayerTest.text(c.get(), com.jalrolix.myclip_laos.R.id.content_video_name_tv));
        c.pause();
        assertTrue(TestSupport.runUntil(() -> area.watchTimes.containsKey("11:101"), 5000));
        assertTrue(area.watchTimes.get("11:101") > 0);
        // The main screen's end sends the session's API counters.
        c.stop().destroy();
        assertTrue(TestSupport.runUntil(() -> !area.sessionReports.isEmpty(), 5000));
        assertTrue(Integer.parseInt(area.sessionReports.get(0).get("total_success")) > 0);
    }

    @Test
    public void positionComesBackOnNextOpen() throws Exception {
        ActivityController<HomeBoxActivity> c = PlayerTest.open("Khene Sunrise", false);
        TestSupport.settle(2500);
        c.pause().stop().destroy();
        PlayerArea area = PlayerTest.area();
        assertTrue(TestSupport.runUntil(() -> area.watchTimes.containsKey("11:101"), 5000));
        long seconds = area.watchTimes.get("11:101");
        assertTrue(seconds > 0);
        // The next home feed opens with the account's continue box; the tap carries the position
        // and the player starts there.
        c = PlayerTest.open("Khene Sunrise", false, null);
        assertEquals(seconds, TopVideoPlayerFragment.getInstance().getArguments().getInt("watch_time"));
        assertTrue(PlayerTest.controller().getCurrentTime() >= seconds * 1000);
        c.pause().stop().destroy();
    }

    /** Page views reach the Countly stand-in, Home first, then the opened video with its id and name. */
    @Test
    public void pageViewsReachCountly() throws Exception {
        PlayerTest.open("Khene Sunrise", false);
        PlayerArea area = PlayerTest.area();
        List<JSONObject> events = new ArrayList<>();
        assertTrue(TestSupport.runUntil(() -> {
            events.clear();
            List<Map<String, String>> sents;
            synchronized (area) {
                sents = new ArrayList<>(area.countlyEvents);
            }
            for (Map<String, String> sent : sents) {
                try {
                    events.add(new JSONArray(sent.get("events")).getJSONObject(0));
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
            }
            return events.size() >= 2 && events.get(events.size() - 1).optString("key").equals("view_video_detail");
        }, 5000));
        assertEquals("view_home_page", events.get(0).getString("key"));
        JSONObject video = events.get(events.size() - 1).getJSONObject("segmentation");
        assertEquals("101", video.getString("video_id"));
        assertEquals("Khene Sunrise", video.getString("video_name"));
    }
}
