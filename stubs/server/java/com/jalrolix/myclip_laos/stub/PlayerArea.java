// Stand-in for the API's player endpoints: video detail, the media stream, playback KPIs, watch time, likes, reports, comments, Countly.
package com.jalrolix.myclip_laos.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Free videos' details (paid ones are answered by PaidArea first), a short HLS stream of silent
 * MP3 frames made here for every video, and the state the player writes: KPI sessions and their
 * traces, watch positions, like states, reports, comments and Countly events.
 */
public class PlayerArea implements ApiServer.Area {
    static final int SEGMENT_FRAMES = 153;          // about 4 s of 1152-sample frames at 44.1 kHz
    static final int FRAME_BYTES = 417;             // MPEG-1 layer III, 128 kbit/s, 44.1 kHz, no padding

    static class Comment {
        int id, userId; String contentId, parentId, text, type; long created;
        final List<Integer> likes = new ArrayList<>();
    }

    private final ApiServer api;
    /** KPI token -> video id, and the traces sent under each token, in order. */
    public final Map<String, String> kpiSessions = new HashMap<>();
    public final Map<String, List<Map<String, String>>> traces = new HashMap<>();
    public final List<Map<String, String>> sessionReports = new ArrayList<>();
    /** "accountId:videoId" -> seconds. */
    public final Map<String, Long> watchTimes = new LinkedHashMap<>();
    /** "accountId:videoId" -> 1 like, -1 dislike. */
    public final Map<String, Integer> likes = new HashMap<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    public final List<Map<String, String>> countlyEvents = new ArrayList<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private int nextComment, nextKpi;

    PlayerArea(ApiServer api) {
        this.api = api;
    }

    /** This server's player area. */
    public static PlayerArea of(ApiServer api) {
        for (ApiServer.Area area : api.areas) if (area instanceof PlayerArea) return (PlayerArea) area;
        throw new IllegalStateException("No player area");
    }

    @Override
    public synchronized void reset() {
        kpiSessions.clear(); traces.clear(); sessionReports.clear(); watchTimes.clear(); likes.clear();
        reports.clear(); countlyEvents.clear(); comments.clear();
        nextComment = 1;
        nextKpi = 1;
    }

    @Override
    public synchronized ApiServer.Reply route(String request, Map<String, String> p, String bearer) {
        if (request.startsWith("GET media/") && !request.startsWith("GET media/download/")) {
            return media(request.substring(10));
        }
        if (request.startsWith("GET countly/i")) {
            countlyEvents.add(new HashMap<>(p));
            return api.ok(null);
        }
        switch (request) {
            case "GET video/get-detail": return detail(p, bearer);
            case "GET kpi/init": return kpiInit(p);
            case "GET kpi/trace": return kpiTrace(p);
            case "GET kpi/report-by-session": sessionReports.add(new HashMap<>(p)); return api.ok(null);
            case "POST account/watch-time": return watchTime(p, bearer);
            case "POST video/toggle-like-video": return likeVideo(p, bearer);
            case "POST default/feed-back": return feedBack(p, bearer);
            case "GET default/get-list-comment": return listComments(p, bearer);
            case "POST default/post-comment": return postComment(p, bearer);
            case "POST default/toggle-like-comment": return likeComment(p, bearer);
            case "POST default/update-comment": return updateComment(p, bearer);
            case "POST default/delete-comment": return deleteComment(p, bearer);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ detail and stream

    private ApiServer.Reply detail(Map<String, String> p, String bearer) {
        ApiServer.Video v = api.videos.get(p.get("id"));
        if (v == null) return api.error("404", "Video not found");
        ApiServer.Account a = api.account(bearer);
        JsonObject detail = api.video(v);
        detail.addProperty("likeCount", String.valueOf(v.likeCount));
        detail.addProperty("dislikeCount", String.valueOf(count(v.id, -1)));
        detail.addProperty("link", api.baseUrl.replace("/v2/", "/video/") + v.id);
        Integer status = a == null ? null : likes.get(a.id + ":" + v.id);
        detail.addProperty("isFavourite", status == null ? 0 : status);
        ApiServer.Channel c = api.channels.get(v.channelId);
        if (c != null) {
            JsonObject owner = new JsonObject();
            owner.addProperty("id", Integer.parseInt(c.id));
            owner.addProperty("name", c.name);
            owner.addProperty("avatarImage", c.avatarImage);
            owner.addProperty("followCount", api.followers(c));
            owner.addProperty("isFollow", a != null && a.follows.contains(c.id) ? 1 : 0);
            detail.add("owner", owner);
        }
        JsonObject streams = new JsonObject();
        streams.addProperty("errorCode", 200);
        streams.addProperty("urlStreaming", v.stream);
        List<JsonObject> related = api.videoItems(o -> o != v && v.categoryId.equals(o.categoryId), ApiServer.byViews());
        related.addAll(api.videoItems(o -> o != v && !v.categoryId.equals(o.categoryId), ApiServer.byViews()));
        JsonObject relateds = new JsonObject();
        relateds.add("content", ApiServer.page(related, 0, 10));
        JsonObject o = new JsonObject();
        o.add("detail", detail);
        o.add("streams", streams);
        o.add("relateds", relateds);
        if (!related.isEmpty()) o.addProperty("nextId", related.get(0).get("id").getAsString());
        Long seconds = a == null ? null : watchTimes.get(a.id + ":" + v.id);
        o.addProperty("currentTime", seconds == null ? 0 : seconds);
        return api.ok(o);
    }

    /** "<id>.m3u8" is a one-segment HLS playlist; "<id>-0.mp3" its segment of silent MP3 frames. */
    private ApiServer.Reply media(String name) {
        if (name.endsWith(".m3u8") && api.videos.containsKey(name.substring(0, name.length() - 5))) {
            String id = name.substring(0, name.length() - 5);
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:4.0,\n" + id + "-0.mp3\n#EXT-X-ENDLIST\n";
            return new ApiServer.Reply(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        }
        if (name.endsWith("-0.mp3") && api.videos.containsKey(name.substring(0, name.length() - 6))) {
            byte[] data = new byte[SEGMENT_FRAMES * FRAME_BYTES];
            for (int f = 0; f < SEGMENT_FRAMES; f++) {
                // Sync, MPEG-1 layer III without CRC; 128 kbit/s, 44.1 kHz; mono. Zero side info is silence.
                data[f * FRAME_BYTES] = (byte) 0xFF;
                data[f * FRAME_BYTES + 1] = (byte) 0xFB;
                data[f * FRAME_BYTES + 2] = (byte) 0x90;
                data[f * FRAME_BYTES + 3] = (byte) 0xC4;
            }
            return new ApiServer.Reply(200, "audio/mpeg", data);
        }
        return new ApiServer.Reply(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ telemetry

    /** ResponseDTOInit carries frequency and token beside responseCode, not in a result. */
    private ApiServer.Reply kpiInit(Map<String, String> p) {
        if (!api.videos.containsKey(p.get("video_id")) || ApiServer.empty(p.get("play_url"))) {
            return api.error("400", "Unknown video or play url");
        }
        String token = "kpi-" + (nextKpi++) + "-" + api.token().substring(0, 8);
        kpiSessions.put(token, p.get("video_id"));
        traces.put(token, new ArrayList<>());
        JsonObject body = ApiServer.body("200", "Success", null);
        body.addProperty("frequency", 10);
        body.addProperty("token", token);
        return api.json(200, body);
    }

    private ApiServer.Reply kpiTrace(Map<String, String> p) {
        List<Map<String, String>> list = traces.get(p.get("token"));
        if (list == null) return api.error("404", "Unknown KPI session");
        list.add(new HashMap<>(p));
        return api.ok(null);
    }

    private ApiServer.Reply watchTime(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        if (!api.videos.containsKey(p.get("id")) || !String.valueOf(p.get("time")).matches("\\d+")) {
            return api.error("400", "Unknown video or time");
        }
        watchTimes.put(a.id + ":" + p.get("id"), Long.parseLong(p.get("time")));
        return api.ok(null);
    }

    /**
     * The home feed's continue-watching box: the account's videos with a stored position
     * ("watchTime", seconds; "itemId"). The app types its one home list by the first video box but
     * shows the last box's items, so the positions are also set on the shown items (hot).
     */
    synchronized JsonArray continueBox(ApiServer.Account a, JsonArray shown) {
        JsonArray box = new JsonArray();
        if (a == null) return box;
        for (Map.Entry<String, Long> e : watchTimes.entrySet()) {
            String id = e.getKey().substring(e.getKey().indexOf(':') + 1);
            if (e.getKey().startsWith(a.id + ":") && api.videos.containsKey(id)) box.add(api.video(api.videos.get(id)));
        }
        List<JsonElement> all = new ArrayList<>();
        box.forEach(all::add);
        shown.forEach(all::add);
        for (JsonElement item : all) {
            JsonObject o = item.getAsJsonObject();
            Long seconds = watchTimes.get(a.id + ":" + o.get("id").getAsString());
            if (seconds != null) {
                o.addProperty("watchTime", String.valueOf(seconds));
                o.addProperty("itemId", o.get("id").getAsString());
            }
        }
        return box;
    }

    // ------------------------------------------------------------------ reactions

    private int count(String videoId, int status) {
        int n = 0;
        for (Map.Entry<String, Integer> e : likes.entrySet()) {
            if (e.getKey().endsWith(":" + videoId) && e.getValue() == status) n++;
        }
        return n;
    }

    private ApiServer.Reply likeVideo(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        ApiServer.Video v = api.videos.get(p.get("id"));
        String status = p.get("status");
        if (v == null || !("1".equals(status) || "0".equals(status) || "-1".equals(status))) {
            return api.error("400", "Unknown video or status");
        }
        String key = a.id + ":" + v.id;
        Integer old = likes.remove(key);
        if (old != null && old == 1) v.likeCount--;
        int now = Integer.parseInt(status);
        if (now != 0) likes.put(key, now);
        if (now == 1) v.likeCount++;
        JsonObject o = new JsonObject();
        o.addProperty("status", now);
        return api.ok(o);
    }

    private ApiServer.Reply feedBack(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        boolean known = false;
        for (JsonElement e : api.settings.getAsJsonArray("feedBack")) {
            known |= e.getAsJsonObject().get("id").getAsString().equals(p.get("id"));
        }
        if (!known || !api.videos.containsKey(p.get("item_id"))) return api.error("400", "Unknown reason or video");
        Map<String, String> report = new HashMap<>(p);
        report.put("account", String.valueOf(a.id));
        reports.add(report);
        return api.ok(null);
    }

    // ------------------------------------------------------------------ comments

    private JsonObject comment(Comment c, ApiServer.Account viewer) {
        ApiServer.Account author = null;
        for (ApiServer.Account x : api.accounts) if (x.id == c.userId) author = x;
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(c.id));
        o.addProperty("comment", c.text);
        o.addProperty("user_id", c.userId);
        o.addProperty("msisdn", author == null ? null : author.msisdn);
        o.addProperty("full_name", author == null ? null : author.fullname);
        o.addProperty("avatarImage", author == null ? null : author.avatarImage);
        o.addProperty("like_count", c.likes.size());
        o.addProperty("is_like", viewer != null && c.likes.contains(viewer.id));
        o.addProperty("parent_id", c.parentId);
        o.addProperty("type", c.type);
        o.addProperty("created_at_format", "just now");
        JsonArray children = new JsonArray();
        for (Comment child : comments.values()) {
            if (String.valueOf(c.id).equals(child.parentId)) children.add(comment(child, viewer));
        }
        o.add("children", children);
        o.addProperty("comment_count", children.size());
        return o;
    }

    private ApiServer.Reply listComments(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        String content = p.get("content_id");
        List<JsonObject> list = new ArrayList<>();
        List<Comment> all = new ArrayList<>(comments.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Comment c = all.get(i);
            if (c.contentId.equals(content) && c.parentId == null) list.add(comment(c, a));
        }
        return api.ok(ApiServer.page(list, ApiServer.intParam(p, "offset", 0), ApiServer.intParam(p, "limit", 10)));
    }

    private ApiServer.Reply postComment(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        if (ApiServer.empty(p.get("comment"))) return api.error("400", "Please enter a comment");
        String parent = ApiServer.empty(p.get("parent_id")) ? null : p.get("parent_id");
        Comment top = parent == null ? null : comments.get(Integer.valueOf(parent.matches("\\d+") ? parent : "0"));
        if (!api.videos.containsKey(p.get("content_id")) || parent != null && top == null) {
            return api.error("404", "Content not found");
        }
        Comment c = new Comment();
        c.id = nextComment++;
        c.userId = a.id;
        c.contentId = p.get("content_id");
        c.parentId = parent;
        c.type = p.get("type");
        c.text = p.get("comment").trim();
        comments.put(c.id, c);
        return api.ok(comment(c, a));
    }

    /** The comment named by id, or null. */
    private Comment find(String id) {
        return id != null && id.matches("\\d+") ? comments.get(Integer.valueOf(id)) : null;
    }

    private ApiServer.Reply likeComment(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        Comment c = find(p.get("comment_id"));
        if (c == null) return api.error("404", "Comment not found");
        if (!c.likes.remove(Integer.valueOf(a.id))) c.likes.add(a.id);
        JsonObject o = new JsonObject();
        o.addProperty("is_like", c.likes.contains(a.id));
        return api.ok(o);
    }

    private ApiServer.Reply updateComment(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        Comment c = find(p.get("id"));
        if (c == null) return api.error("404", "Comment not found");
        if (c.userId != a.id) return api.error("400", "You can only edit your own comments");
        if (ApiServer.empty(p.get("comment"))) return api.error("400", "Please enter a comment");
        c.text = p.get("comment").trim();
        return api.ok(null);
    }

    private ApiServer.Reply deleteComment(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        Comment c = find(p.get("id"));
        if (c == null) return api.error("404", "Comment not found");
        if (c.userId != a.id) return api.error("400", "You can only delete your own comments");
        comments.remove(c.id);
        comments.values().removeIf(child -> String.valueOf(c.id).equals(child.parentId));
        return api.envelope(200, "200", "Comment deleted", null);
    }

    /** The like count of each comment on a video, oldest first (replies included). */
    public synchronized List<Integer> commentLikes(String videoId) {
        List<Integer> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.contentId.equals(videoId)) out.add(c.likes.size());
        return out;
    }

    /** The text of the comments on a video, oldest first (replies included). */
    public synchronized List<String> commentTexts(String videoId) {
        List<String> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.contentId.equals(videoId)) out.add(c.text);
        return out;
    }
}
