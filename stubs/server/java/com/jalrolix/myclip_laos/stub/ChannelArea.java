// Stand-in for the channel endpoints of the API (channel/*, following, related channels, channel/update).
package com.jalrolix.myclip_laos.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Channel pages, follows with their notification setting, related channels and channel edits, over
 * the server's accounts, channels and videos. A user's own channel has the user's id, as the app
 * opens "my channel" by user id: the account's channelId (the seed keeps them equal), or one made on first use.
 * Extra state (related lists, approval status) is seeded from channels-seed.json beside seed.json.
 */
class ChannelArea implements ApiServer.Area {
    static final int MAX_TITLE = 50, MAX_DESCRIPTION = 500;

    private final ApiServer s;
    private final Map<String, List<String>> related = new HashMap<>();          // channel -> related channels
    private final Map<String, Integer> status = new HashMap<>();                // channel -> 0 waiting, 1 approved, 2 refused
    private final Map<String, String> reasons = new HashMap<>();
    private final Map<String, Integer> notify = new HashMap<>();                // "account/channel" -> notification_type
    private final Map<String, byte[]> images = new LinkedHashMap<>();           // uploaded images by name

    ChannelArea(ApiServer server) {
        s = server;
        reset();
    }

    @Override
    public void reset() {
        related.clear(); status.clear(); reasons.clear(); notify.clear(); images.clear();
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/server/channels-seed.json")), StandardCharsets.UTF_8);
            JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("related").entrySet()) {
                List<String> ids = new ArrayList<>();
                for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsString());
                related.put(e.getKey(), ids);
            }
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("status").entrySet()) {
                JsonObject o = e.getValue().getAsJsonObject();
                status.put(e.getKey(), o.get("status").getAsInt());
                if (o.has("reason")) reasons.put(e.getKey(), o.get("reason").getAsString());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ApiServer.Reply route(String request, Map<String, String> p, String bearer) {
        if (request.startsWith("GET channel/image/")) {
            byte[] image = images.get(request.substring(18));
            return image == null ? null : new ApiServer.Reply(200, "image/png", image);
        }
        switch (request) {
            case "GET channel/get-detail": return detail(p.get("id"), s.account(bearer));
            case "GET channel/get-info-channel": return info(p, bearer);
            case "GET channel/get-channel-related": return relatedOf(p.get("channel_id"), bearer);
            case "GET channel/get-channel-by-category": return byCategory(p.get("channel_id"), bearer);
            case "GET default/search-channel-related-suggestion": return suggest(p.get("query"), bearer);
            case "POST channel/add-channel-related": return editRelated(p.get("channel_related_id"), bearer, true);
            case "POST channel/remove-channel-related": return editRelated(p.get("channel_related_id"), bearer, false);
            case "GET channel/get-channel-recommend": return recommend(bearer);
            case "POST account/follow-channel": return follow(p, bearer);
            case "GET account/get-follow-channel": return followed(p, bearer);
            case "POST channel/update": return update(p, bearer);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ channels

    /** The channel of this id; a user id stands for that user's own channel. */
    ApiServer.Channel find(String id) {
        if (id == null) return null;
        ApiServer.Channel c = s.channels.get(id);
        if (c != null) return c;
        for (ApiServer.Account a : s.accounts) if (id.equals(String.valueOf(a.id))) return own(a);
        return null;
    }

    /** The account's own channel, made from its profile the first time it is asked for. */
    ApiServer.Channel own(ApiServer.Account a) {
        if (a.channelId == null) a.channelId = String.valueOf(a.id);
        ApiServer.Channel c = s.channels.get(a.channelId);
        if (c == null) {
            c = new ApiServer.Channel();
            c.id = a.channelId;
            c.name = a.fullname;
            c.description = a.description;
            c.avatarImage = a.avatarImage;
            c.coverImage = a.coverImage;
            s.channels.put(c.id, c);
            status.put(c.id, 0);
        }
        return c;
    }

    /** The header the app reads (HeaderOfChannelDetail / FollowChannel). */
    JsonObject header(ApiServer.Channel c, ApiServer.Account viewer) {
        JsonObject o = s.channel(c, viewer);
        Integer type = viewer == null ? null : notify.get(viewer.id + "/" + c.id);
        o.addProperty("notification_type", viewer != null && viewer.follows.contains(c.id) ? (type == null ? 2 : type) : 0);
        o.addProperty("status", status.containsKey(c.id) ? status.get(c.id) : 1);
        if (reasons.containsKey(c.id)) o.addProperty("reason", reasons.get(c.id));
        return o;
    }

    JsonObject block(String id, String name, List<JsonObject> items) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.add("content", ApiServer.page(items, 0, items.size()));
        return o;
    }

    ApiServer.Reply detail(String id, ApiServer.Account viewer) {
        ApiServer.Channel c = find(id);
        if (c == null) return s.error("404", "Channel not found");
        String cid = c.id;
        JsonObject o = new JsonObject();
        o.add("channel", header(c, viewer));
        o.add("newest_video", block("video_new_of_channel_" + cid, "New videos",
                s.videoItems(v -> cid.equals(v.channelId), ApiServer.newest())));
        o.add("most_view_video", block("video_most_view_of_channel_" + cid, "Most viewed",
                s.videoItems(v -> cid.equals(v.channelId), ApiServer.byViews())));
        return s.ok(o);
    }

    ApiServer.Reply info(Map<String, String> p, String bearer) {
        ApiServer.Account a = s.account(bearer);
        if (a == null) return s.unauthorized(bearer);
        if (!String.valueOf(a.id).equals(p.get("id"))) return s.error("403", "You can only see the settings of your own channel");
        JsonObject o = new JsonObject();
        o.add("channel", header(own(a), a));
        return s.ok(o);
    }

    JsonObject box(List<ApiServer.Channel> list, ApiServer.Account viewer, int offset, int limit) {
        List<JsonObject> items = new ArrayList<>();
        for (ApiServer.Channel c : list) items.add(header(c, viewer));
        JsonObject o = new JsonObject();
        o.add("content", ApiServer.page(items, offset, limit));
        return o;
    }

    List<ApiServer.Channel> channels(List<String> ids) {
        List<ApiServer.Channel> list = new ArrayList<>();
        for (String id : ids) if (s.channels.containsKey(id)) list.add(s.channels.get(id));
        return list;
    }

    ApiServer.Reply relatedOf(String id, String bearer) {
        ApiServer.Channel c = find(id);
        if (c == null) return s.error("404", "Channel not found");
        return s.ok(box(channels(related.getOrDefault(c.id, new ArrayList<>())), s.account(bearer), 0, Integer.MAX_VALUE));
    }

    /** Channels the owner could relate: most followed first, those sharing a category with it before the rest. */
    List<ApiServer.Channel> candidates(ApiServer.Channel mine) {
        List<String> taken = related.getOrDefault(mine.id, new ArrayList<>());
        List<String> cats = new ArrayList<>();
        for (ApiServer.Video v : s.videos.values()) if (mine.id.equals(v.channelId)) cats.add(v.categoryId);
        List<ApiServer.Channel> list = new ArrayList<>();
        for (ApiServer.Channel c : s.channels.values()) if (!c.id.equals(mine.id) && !taken.contains(c.id)) list.add(c);
        list.sort(Comparator.comparingInt((ApiServer.Channel c) -> sharesCategory(c, cats) ? 0 : 1)
                .thenComparingInt(c -> -s.followers(c)));
        return list;
    }

    boolean sharesCategory(ApiServer.Channel c, List<String> cats) {
        for (ApiServer.Video v : s.videos.values()) if (c.id.equals(v.channelId) && cats.contains(v.categoryId)) return true;
        return false;
    }

    ApiServer.Reply byCategory(String id, String bearer) {
        ApiServer.Account a = s.account(bearer);
        if (a == null) return s.unauthorized(bearer);
        return s.ok(box(candidates(own(a)), a, 0, 10));
    }

    ApiServer.Reply suggest(String query, String bearer) {
        ApiServer.Account a = s.account(bearer);
        if (a == null) return s.unauthorized(bearer);
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        for (ApiServer.Channel c : candidates(own(a))) {
            if (!q.isEmpty() && c.name.toLowerCase(Locale.ROOT).contains(q)) items.add(s.channel(c, a));
        }
        JsonArray boxes = new JsonArray();
        boxes.add(s.box("channel", "Channels", "CHANNEL", ApiServer.page(items, 0, 10)));
        return s.ok(boxes);
    }

    ApiServer.Reply editRelated(String id, String bearer, boolean add) {
        ApiServer.Account a = s.account(bearer);
        if (a == null) return s.unauthorized(bearer);
        ApiServer.Channel mine = own(a), other = id == null ? null : s.channels.get(id);
        if (other == null) return s.error("404", "Channel not found");
        List<String> list = related.computeIfAbsent(mine.id, k -> new ArrayList<>());
        if (add) {
            if (other == mine) return s.error("400", "A channel cannot be related to itself");
            if (list.contains(id)) return s.error("400", "This channel is already related to yours");
            list.add(id);
        } else if (!list.remove(id)) {
            return s.error("400", "This channel is not related to yours");
        }
        return s.ok(null);
    }

    // ------------------------------------------------------------------ following

    ApiServer.Reply recommend(String bearer) {
        ApiServer.Account a = s.account(bearer);
        List<ApiServer.Channel> list = new ArrayList<>();
        for (ApiServer.Channel c : s.channels.values()) {
            if (a == null || (!a.follows.contains(c.id) && !c.id.equals(a.channelId))) list.add(c);
        }
        list.sort(Comparator.comparingInt((ApiServer.Channel c) -> -s.followers(c)));
        List<JsonObject> items = new ArrayList<>();
        for (ApiServer.Channel c : list) items.add(s.channel(c, a));
        JsonObject o = new JsonObject();
        o.add("content", ApiServer.page(items, 0, 10));
        return s.ok(o);
    }

    ApiServer.Reply follow(Map<String, String> p, String bearer) {
        ApiServer.Account a = s.account(bearer);
        if (a == null) return s.unauthorized(bearer);
        ApiServer.Channel c = find(p.get("id"));
        if (c == null) return s.error("404", "Channel not found");
        String st = p.get("status");
        if (c.id.equals(a.channelId) && "1".equals(st)) return s.error("400", "You cannot follow your own channel");
        int type = ApiServer.intParam(p, "notification_type", 2);
        if ("0".equals(st)) {
            a.follows.remove(c.id);
            notify.remove(a.id + "/" + c.id);
        } else if ("1".equals(st)) {
            if (!a.follows.contains(c.id)) a.follows.add(c.id);
            notify.put(a.id + "/" + c.id, type);
        } else {
            return s.error("400", "Invalid status");
        }
        return s.ok(null);
    }

    ApiServer.Reply followed(Map<String, String> p, String bearer) {
        ApiServer.Account a = s.account(bearer);
        int offset = ApiServer.intParam(p, "offset", 0), limit = ApiServer.intParam(p, "limit", 10);
        List<ApiServer.Channel> list = new ArrayList<>();
        if (a != null) {
            list = channels(a.follows);
        } else if (ApiServer.intParam(p, "include_hot", 0) == 1) {
            list.addAll(s.channels.values());
            list.sort(Comparator.comparingInt((ApiServer.Channel c) -> -s.followers(c)));
        } else {
            return s.unauthorized(bearer);
        }
        return s.ok(box(list, a, offset, limit));
    }

    // ------------------------------------------------------------------ editing

    /** Multipart: text parts name and description, and an optional image part file_avatar or file_banner. */
    ApiServer.Reply update(Map<String, String> p, String bearer) {
        ApiServer.Account a = s.account(bearer);
        if (a == null) return s.unauthorized(bearer);
        String name = p.get("name") == null ? "" : p.get("name").trim(), desc = p.get("description");
        if (name.isEmpty()) return s.error("400", "The channel name cannot be empty");
        if (name.length() > MAX_TITLE) return s.error("400", "The channel name can have at most " + MAX_TITLE + " characters");
        if (desc != null && desc.length() > MAX_DESCRIPTION) {
            return s.error("400", "The description can have at most " + MAX_DESCRIPTION + " characters");
        }
        ApiServer.Channel c = own(a);
        for (String part : new String[]{"file_avatar", "file_banner"}) {
            String data = p.get(part);
            if (data == null) continue;
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (bytes.length < 8 || (bytes[0] & 0xFF) != 0x89 && (bytes[0] & 0xFF) != 0xFF) {
                return s.error("400", "The image must be a PNG or JPEG file");
            }
            String file = c.id + "-" + part.substring(5) + "-" + (images.size() + 1);
            images.put(file, bytes);
            String url = s.baseUrl + "channel/image/" + file;
            if (part.equals("file_avatar")) c.avatarImage = a.avatarImage = url;
            else c.coverImage = a.coverImage = url;
        }
        c.name = a.fullname = name;
        if (desc != null) c.description = a.description = desc.trim();
        status.put(c.id, 0);
        reasons.remove(c.id);
        JsonObject o = new JsonObject();
        o.add("channel", header(c, a));
        return s.ok(o);
    }

    /**
     * Splits a multipart/form-data body into params: a text part under its name, a file part
     * under its name with its bytes as ISO-8859-1 text (one char a byte).
     */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> into) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return;
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").trim();
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            boolean file = head.contains("filename=");
            into.put(m.group(1), file ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
