// Stand-in for the API's search, notification inbox and push registration endpoints (part of ApiServer).
package com.jalrolix.myclip_laos.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Search over the seed's videos and channels (every word of the query must appear in the name or
 * description), the keywords and per-account notifications of search-seed.json, and the push
 * client ids the app registers.
 */
public class SearchArea implements ApiServer.Area {
    private static final int SUGGESTIONS = 5;

    private final ApiServer server;
    private List<String> keywords;
    private final List<JsonObject> notifications = new ArrayList<>();
    /** Push client id -> account id, 0 for a guest. */
    private final Map<String, Integer> clients = new HashMap<>();

    SearchArea(ApiServer server) {
        this.server = server;
    }

    /** This server's search area, for tests that look at what the app sent. */
    public static SearchArea of(ApiServer server) {
        for (ApiServer.Area area : server.areas) if (area instanceof SearchArea) return (SearchArea) area;
        throw new IllegalStateException("SearchArea is not registered");
    }

    /** The account id a push client id was registered for (0 = guest), or null if never registered. */
    public Integer clientAccount(String clientId) {
        synchronized (server) {
            return clients.get(clientId);
        }
    }

    /** Whether the notification with this record id is marked read. */
    public boolean isRead(String recordId) {
        synchronized (server) {
            JsonObject n = notification(recordId);
            return n != null && n.get("is_read").getAsInt() == 1;
        }
    }

    @Override
    public void reset() {
        keywords = null;
        notifications.clear();
        clients.clear();
    }

    private void load() {
        if (keywords != null) return;
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(System.getProperty("myclip.api.seed", "stubs/server/seed.json"))
                    .resolveSibling("search-seed.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject seed = new JsonParser().parse(text.replace("{base}", server.baseUrl)).getAsJsonObject();
        keywords = new ArrayList<>();
        for (JsonElement k : seed.getAsJsonArray("keywords")) keywords.add(k.getAsString());
        for (JsonElement n : seed.getAsJsonArray("notifications")) notifications.add(n.getAsJsonObject());
    }

    @Override
    public ApiServer.Reply route(String request, Map<String, String> p, String bearer) {
        switch (request) {
            case "GET default/get-keywords":
            case "GET default/search-suggestion":
            case "GET default/search":
            case "GET account/get-notification":
            case "POST account/mark-notification":
            case "POST account/register-client-id":
                break;
            default:
                return null;
        }
        load();
        ApiServer.Account a = server.account(bearer);
        if (request.equals("GET default/get-keywords")) {
            JsonArray list = new JsonArray();
            for (String k : keywords) list.add(k);
            return server.ok(list);
        }
        if (request.startsWith("GET default/")) {
            String query = p.get("query");
            if (ApiServer.empty(query)) return server.error("400", "Please enter a keyword to search");
            String type = p.get("type");
            JsonArray boxes = new JsonArray();
            if (request.equals("GET default/search")) {
                if (type != null && !type.equals("VOD") && !type.equals("CHANNEL")) {
                    return server.error("400", "Unknown search type: " + type);
                }
                int offset = ApiServer.intParam(p, "offset", 0), limit = ApiServer.intParam(p, "limit", 10);
                if (type == null || type.equals("VOD")) boxes.add(videoBox(query, offset, limit));
                if (type == null || type.equals("CHANNEL")) boxes.add(channelBox(query, a, offset, limit));
            } else {
                boxes.add(videoBox(query, 0, SUGGESTIONS));
                boxes.add(channelBox(query, a, 0, SUGGESTIONS));
            }
            return server.ok(boxes);
        }
        if (request.equals("POST account/register-client-id")) {
            // Open to guests too: the token is kept for the signed-in account, or for no account.
            if (ApiServer.empty(p.get("client_id"))) return server.error("400", "client_id is required");
            clients.put(p.get("client_id"), a == null ? 0 : a.id);
            return server.ok(null);
        }
        if (a == null) return server.unauthorized(bearer);
        if (request.equals("GET account/get-notification")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject n : notifications) if (n.get("account").getAsInt() == a.id) mine.add(n);
            mine.sort(Comparator.comparing((JsonObject n) -> n.get("sent_time").getAsString()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject n : mine) list.add(shown(n));
            JsonObject result = new JsonObject();
            result.add("notifications", list);
            return server.ok(result);
        }
        // account/mark-notification
        JsonObject n = notification(p.get("id"));
        if (n == null || n.get("account").getAsInt() != a.id) return server.error("404", "Notification not found");
        n.addProperty("is_read", 1);
        return server.ok(null);
    }

    private JsonObject notification(String recordId) {
        for (JsonObject n : notifications) if (n.get("record_id").getAsString().equals(recordId)) return n;
        return null;
    }

    /** The notification as the app reads it: alert under aps, channel name and images filled in. */
    private JsonObject shown(JsonObject n) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"record_id", "id", "type", "sent_time", "is_read", "channel_id", "link"}) {
            if (n.has(key)) o.add(key, n.get(key));
        }
        o.addProperty("_id", n.get("record_id").getAsString());
        JsonObject aps = new JsonObject();
        aps.addProperty("alert", n.get("alert").getAsString());
        o.add("aps", aps);
        ApiServer.Channel c = server.channels.get(n.get("channel_id").getAsString());
        if (c != null) {
            o.addProperty("channel_name", c.name);
            o.addProperty("avatarImage", c.avatarImage);
            o.addProperty("coverImage", c.coverImage);
        }
        ApiServer.Video v = n.get("type").getAsString().equals("VOD") ? server.videos.get(n.get("id").getAsString()) : null;
        if (v != null) o.addProperty("coverImage", v.coverImage);
        return o;
    }

    private static boolean matches(String query, String... texts) {
        String all = String.join(" ", texts).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!all.contains(word)) return false;
        }
        return true;
    }

    private JsonObject videoBox(String query, int offset, int limit) {
        List<JsonObject> items = server.videoItems(v -> matches(query, v.name, v.description == null ? "" : v.description),
                ApiServer.byViews());
        return server.box("VOD", "Videos", "VOD", ApiServer.page(items, offset, limit));
    }

    private JsonObject channelBox(String query, ApiServer.Account a, int offset, int limit) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : server.channelItems(a)) {
            if (matches(query, c.get("name").getAsString(), c.get("description").isJsonNull() ? "" : c.get("description").getAsString())) {
                items.add(c);
            }
        }
        return server.box("CHANNEL", "Channels", "CHANNEL", ApiServer.page(items, offset, limit));
    }
}
