// Stand-in for the API's favourite-topic endpoints (account/get-follow-content, account/follow-multi-channel; part of ApiServer).
package com.jalrolix.myclip_laos.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The favourite-topic screen's endpoints over the server's accounts and channels: the channels a
 * user follows (in the order chosen) beside the hot ones, and saving the chosen list at once.
 */
public class HomeArea implements ApiServer.Area {
    private final ApiServer s;

    HomeArea(ApiServer server) {
        s = server;
    }

    /**
     * Publishes count new videos of a seed channel and category, newest last and least viewed, as
     * creators uploading would; for runs that need lists longer than a page. reset() drops them.
     */
    public static void publish(ApiServer server, String channelId, String categoryId, int count) {
        synchronized (server) {
            int n = server.videos.size();
            for (int i = 1; i <= count; i++) {
                ApiServer.Video v = new ApiServer.Video();
                v.id = "9" + (n + i);
                v.name = server.channels.get(channelId).name + " clip " + (n + i);
                v.description = v.name;
                v.duration = "02:00";
                v.channelId = channelId;
                v.categoryId = categoryId;
                v.publishedTime = String.format("2026-12-%02d 10:00", i % 28 + 1);
                v.coverImage = server.baseUrl + "img/v-" + v.id + ".png";
                v.playCount = Math.max(0, 200 - i);
                server.videos.put(v.id, v);
            }
        }
    }

    @Override
    public ApiServer.Reply route(String request, Map<String, String> p, String bearer) {
        switch (request) {
            case "POST account/get-follow-content": return followContent(p, bearer);
            case "POST account/follow-multi-channel": return followMulti(p, bearer);
            default: return null;
        }
    }

    /** channel_follow: the followed channels; channel_hot: the others' channels by followers, names matching "name". */
    ApiServer.Reply followContent(Map<String, String> p, String bearer) {
        ApiServer.Account a = s.account(bearer);
        if (a == null) return s.unauthorized(bearer);
        String name = p.get("name") == null ? "" : p.get("name").trim().toLowerCase(Locale.ROOT);
        JsonArray followed = new JsonArray(), hot = new JsonArray();
        for (String id : a.follows) if (s.channels.containsKey(id)) followed.add(s.channel(s.channels.get(id), a));
        List<ApiServer.Channel> list = new ArrayList<>(s.channels.values());
        list.sort(Comparator.comparingInt((ApiServer.Channel c) -> -s.followers(c)));
        for (ApiServer.Channel c : list) {
            if (!c.id.equals(a.channelId) && c.name.toLowerCase(Locale.ROOT).contains(name)) hot.add(s.channel(c, a));
        }
        JsonObject o = new JsonObject();
        o.add("channel_follow", s.box("channel_follow", "Followed channels", "CHANNEL", followed));
        o.add("channel_hot", s.box("channel_hot", "Hot channels", "CHANNEL", hot));
        return s.ok(o);
    }

    /**
     * ids "a,b,c": status 1 makes them the followed list, in that order (a channel left out is
     * unfollowed, as the screen sends everything still selected); status 0 unfollows them.
     */
    ApiServer.Reply followMulti(Map<String, String> p, String bearer) {
        ApiServer.Account a = s.account(bearer);
        if (a == null) return s.unauthorized(bearer);
        List<String> ids = new ArrayList<>();
        for (String id : (p.get("ids") == null ? "" : p.get("ids")).split(",")) {
            id = id.trim();
            if (id.isEmpty() || ids.contains(id)) continue;
            if (!s.channels.containsKey(id)) return s.error("404", "Channel not found: " + id);
            ids.add(id);
        }
        String status = p.get("status");
        if ("1".equals(status)) {
            a.follows.clear();
            a.follows.addAll(ids);
        } else if ("0".equals(status)) {
            a.follows.removeAll(ids);
        } else {
            return s.error("400", "Unsupported status: " + status);
        }
        JsonArray list = new JsonArray();
        for (String id : a.follows) list.add(id);
        return s.ok(list);
    }
}
