// Stand-in for the API's library endpoints: watch later, history, playlists and video downloads.
package com.jalrolix.myclip_laos.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watch later and history live in the account, playlists in the server's playlist map (owned by
 * the account's channel). video/download links to a file under media/download/, served with
 * HTTP Range support by a context of its own, since Area replies carry no headers.
 */
class LibraryArea implements ApiServer.Area {
    static final int FILE_SIZE = 96 * 1024;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final ApiServer api;
    private final Map<String, String> descriptions = new HashMap<>();
    private boolean mediaServed;
    int nextPlaylistId;

    LibraryArea(ApiServer api) {
        this.api = api;
        reset();
    }

    @Override
    public synchronized void reset() {
        descriptions.clear();
        nextPlaylistId = 500;
        if (api.server != null) serveMedia();
    }

    @Override
    public ApiServer.Reply route(String request, Map<String, String> p, String bearer) {
        serveMedia();
        switch (request) {
            case "GET video/get-detail":
                watched(p.get("id"), bearer);
                return null; // answered by the player's area
            case "POST video/toggle-watch-later": return watchLater(p, bearer);
            case "POST account/delete-history-view": return deleteHistory(p, bearer);
            case "GET account/get-my-playlists": return myPlaylists(bearer);
            case "POST playlist/create": return create(p, bearer);
            case "POST playlist/toggle-add-video": return toggleVideo(p, bearer);
            case "POST playlist/update": return update(p, bearer);
            case "POST playlist/delete": return delete(p, bearer);
            case "GET video/download": return download(p, bearer);
            default: return null;
        }
    }

    /** A signed-in viewer's history gains the video at its top. */
    private void watched(String id, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null || id == null || !api.videos.containsKey(id)) return;
        a.history.remove(id);
        a.history.add(0, id);
    }

    private ApiServer.Reply watchLater(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        String id = p.get("id");
        if (id == null || !api.videos.containsKey(id)) return api.error("404", "Video not found");
        a.watchLater.remove(id);
        if ("1".equals(p.get("status"))) {
            a.watchLater.add(0, id);
            return api.envelope(200, "200", "Added to watch later", null);
        }
        return api.envelope(200, "200", "Removed from watch later", null);
    }

    private ApiServer.Reply deleteHistory(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        String ids = p.get("ids");
        if (ApiServer.empty(ids)) return api.error("400", "Nothing to delete");
        for (String id : ids.split(",")) a.history.remove(id.trim());
        return api.envelope(200, "200", "History deleted", null);
    }

    private String owner(ApiServer.Account a) {
        return a.channelId != null ? a.channelId : "user-" + a.id;
    }

    private JsonObject playlistJson(ApiServer.Playlist pl) {
        JsonObject o = api.playlist(pl);
        o.addProperty("description", descriptions.getOrDefault(pl.id, ""));
        return o;
    }

    private ApiServer.Reply myPlaylists(String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        JsonArray list = new JsonArray();
        for (ApiServer.Playlist pl : api.playlists.values()) {
            if (owner(a).equals(pl.channelId)) list.add(playlistJson(pl));
        }
        return api.ok(api.box("my_playlist", "Playlists", "USER_PLAYLIST", list));
    }

    /** The signed-in account's own playlist named by "id", or null. */
    private ApiServer.Playlist own(ApiServer.Account a, Map<String, String> p) {
        ApiServer.Playlist pl = p.get("id") == null ? null : api.playlists.get(p.get("id"));
        return pl != null && owner(a).equals(pl.channelId) ? pl : null;
    }

    private ApiServer.Reply create(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        String name = p.get("name");
        if (ApiServer.empty(name)) return api.error("400", "Please enter the playlist name");
        ApiServer.Playlist pl = new ApiServer.Playlist();
        while (api.playlists.containsKey(String.valueOf(nextPlaylistId))) nextPlaylistId++;
        pl.id = String.valueOf(nextPlaylistId++);
        pl.name = name.trim();
        pl.channelId = owner(a);
        api.playlists.put(pl.id, pl);
        descriptions.put(pl.id, p.get("description") == null ? "" : p.get("description").trim());
        JsonObject result = new JsonObject();
        result.add("playlist", playlistJson(pl));
        return api.ok(result);
    }

    /** status 0 removes the video; otherwise it is added, or removed when already there. */
    private ApiServer.Reply toggleVideo(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        ApiServer.Playlist pl = own(a, p);
        if (pl == null) return api.error("404", "Playlist not found");
        String video = p.get("video_id");
        if (video == null || !api.videos.containsKey(video)) return api.error("404", "Video not found");
        boolean add = !"0".equals(p.get("status")) && !pl.videos.contains(video);
        pl.videos.remove(video);
        if (add) pl.videos.add(video);
        JsonObject result = new JsonObject();
        result.addProperty("isAdd", add);
        return api.ok(result);
    }

    private ApiServer.Reply update(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        ApiServer.Playlist pl = own(a, p);
        if (pl == null) return api.error("404", "Playlist not found");
        if (ApiServer.empty(p.get("name"))) return api.error("400", "Please enter the playlist name");
        pl.name = p.get("name").trim();
        if (p.get("description") != null) descriptions.put(pl.id, p.get("description").trim());
        return api.envelope(200, "200", "Playlist updated", null);
    }

    private ApiServer.Reply delete(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        ApiServer.Playlist pl = own(a, p);
        if (pl == null) return api.error("404", "Playlist not found");
        api.playlists.remove(pl.id);
        descriptions.remove(pl.id);
        return api.envelope(200, "200", "Playlist deleted", null);
    }

    /** Answers a VideoDetail whose streams link to the video's file; a guest gets errorCode 401. */
    private ApiServer.Reply download(Map<String, String> p, String bearer) {
        ApiServer.Video v = p.get("id") == null ? null : api.videos.get(p.get("id"));
        if (v == null) return api.error("404", "Video not found");
        JsonObject streams = new JsonObject();
        JsonObject watch = watchStreams(p, bearer);
        if (api.account(bearer) == null) {
            streams.addProperty("errorCode", 401);
            streams.addProperty("message", "Please log in to download videos");
        } else if (watch != null && watch.has("errorCode") && watch.get("errorCode").getAsInt() != 200) {
            streams = watch; // what may not be watched may not be downloaded (e.g. 201, paid)
        } else {
            streams.addProperty("errorCode", 200);
            streams.addProperty("urlStreaming", api.baseUrl + "media/download/" + v.id + ".mp4");
        }
        JsonObject result = new JsonObject();
        result.add("detail", api.video(v));
        result.add("streams", streams);
        return api.ok(result);
    }

    /** The streams block the other areas answer to video/get-detail for this video, or null. */
    private JsonObject watchStreams(Map<String, String> p, String bearer) {
        for (ApiServer.Area area : api.areas) {
            ApiServer.Reply reply = area == this ? null : area.route("GET video/get-detail", p, bearer);
            if (reply == null) continue;
            JsonObject body = new JsonParser().parse(new String(reply.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement result = body.get(ApiServer.RESULT);
            return result != null && result.isJsonObject() && result.getAsJsonObject().has("streams")
                    ? result.getAsJsonObject().getAsJsonObject("streams") : null;
        }
        return null;
    }

    private synchronized void serveMedia() {
        if (mediaServed) return;
        mediaServed = true;
        api.server.createContext("/v2/media/download/", this::file);
    }

    /** The bytes of a video's file: FILE_SIZE bytes drawn from its id, so every fetch is the same. */
    static byte[] content(String id) {
        byte[] data = new byte[FILE_SIZE];
        int seed = id.hashCode();
        for (int i = 0; i < data.length; i++) {
            seed = seed * 1103515245 + 12345;
            data[i] = (byte) (seed >>> 16);
        }
        return data;
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/v2/media/download/".length());
        String id = name.endsWith(".mp4") ? name.substring(0, name.length() - 4) : name;
        if (!api.videos.containsKey(id)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] data = content(id);
        int from = 0, to = data.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches()) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(status, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data, from, to - from + 1);
        }
    }
}
