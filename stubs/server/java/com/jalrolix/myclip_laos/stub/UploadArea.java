// Stand-in for the API's upload endpoints (upload gate, uploader details, upload, my videos' review state, delete, feedback).
package com.jalrolix.myclip_laos.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Videos uploaded through account/upload-file stay out of the public lists: only their owner sees
 * them, in video_owner, with the review state (status 1 waiting, 2 approved, 3 refused with a
 * reason; feedback_status "1" once the owner has answered a refusal). The owner's published
 * channel videos count as approved. ApiServer answers default/get-more-content before any area,
 * so video_owner comes in through an HTTP context of its own on the same server.
 */
class UploadArea implements ApiServer.Area {

    /** One uploaded video and its review. */
    static class Upload {
        String id, name, description, duration, publishedTime, mode, reason, feedbackStatus, feedback;
        int owner, status;
        transient Path file, thumbnail, feedbackImage;
        transient long size;
    }

    private final ApiServer api;
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> infos = new HashMap<>();       // account id -> uploader details
    private final Map<Integer, JsonObject> contracts = new HashMap<>();   // account id -> {id, status}
    private final Map<String, Integer> kpiSessions = new HashMap<>();     // upload session -> account id
    private JsonObject limits;
    private int nextId;
    private Path storage;
    private boolean deferring;

    UploadArea(ApiServer api) {
        this.api = api;
    }

    /** Loads the seed the first time. */
    private void ensure() {
        if (limits == null) reset();
    }

    @Override
    public void reset() {
        uploads.clear(); infos.clear(); contracts.clear(); kpiSessions.clear();
        JsonObject seed;
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(System.getProperty(
                    "myclip.api.upload.seed", "stubs/server/upload-seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
            if (storage == null) storage = Files.createTempDirectory("myclip-uploads");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        limits = seed.getAsJsonObject("limits");
        for (JsonElement e : seed.getAsJsonArray("contracts")) contracts.put(e.getAsJsonObject().get("account").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("uploaderInfo")) infos.put(e.getAsJsonObject().get("account").getAsInt(), e.getAsJsonObject());
        nextId = 9000;
        for (Upload u : api.gson.fromJson(seed.get("uploads"), Upload[].class)) uploads.put(u.id, u);
        ensure();
    }

    @Override
    public ApiServer.Reply route(String request, Map<String, String> p, String bearer) {
        ensure();
        switch (request) {
            case "GET default/get-more-content": return "video_owner".equals(p.get("id")) ? myVideos(p, bearer) : null;
            case "GET contract/load-infomation": return deferred(request, p, bearer, this::loadInformation);
            case "POST contract/get-account-otp": return deferred(request, p, bearer, this::accountOtp);
            case "GET account/account-infomation": return accountInformation(bearer);
            case "POST account/-upload-startkpi": return uploadStart(p, bearer);
            case "POST default/delete-video": return delete(p, bearer);
            case "POST account/upload-file": return upload(p, bearer);
            case "POST video/feedback-upload-video": return feedback(p, bearer);
            case "POST account/account-infomation": return saveInformation(p, bearer);
            default: return null;
        }
    }

    /** contract/load-infomation's isHasVideo: an upload of the account or a video of its channel. */
    boolean hasVideo(ApiServer.Account a) {
        for (Upload u : uploads.values()) if (u.owner == a.id) return true;
        for (ApiServer.Video v : api.videos.values()) if (a.channelId != null && a.channelId.equals(v.channelId)) return true;
        return false;
    }

    // ------------------------------------------------------------------ plain requests

    private interface Handler { ApiServer.Reply handle(Map<String, String> p, String bearer); }

    /** Leaves an endpoint that belongs to another area to that area when it answers it. */
    private ApiServer.Reply deferred(String request, Map<String, String> p, String bearer, Handler own) {
        if (deferring) return null;
        deferring = true;
        try {
            for (ApiServer.Area area : api.areas) {
                ApiServer.Reply reply = area == this ? null : area.route(request, p, bearer);
                if (reply != null) return reply;
            }
        } finally {
            deferring = false;
        }
        return own.handle(p, bearer);
    }

    /** The upload gate: isHasVideo, and the creator contract's id and status (0 without one). */
    private ApiServer.Reply loadInformation(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        JsonObject contract = contracts.get(a.id), o = new JsonObject();
        o.addProperty("id", contract == null ? 0 : contract.get("id").getAsInt());
        o.addProperty("status", contract == null ? 0 : contract.get("status").getAsInt());
        o.addProperty("isHasVideo", hasVideo(a) ? 1 : 0);
        return api.ok(o);
    }

    /** Sends an OTP to the phone number given in the uploader details, as auth/push-otp does. */
    private ApiServer.Reply accountOtp(Map<String, String> p, String bearer) {
        return api.pushOtp(p, bearer);
    }

    private ApiServer.Reply accountInformation(String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        JsonObject info = infos.get(a.id);
        return info == null ? api.error("404", "Please fill in your account information before uploading") : api.ok(info);
    }

    private ApiServer.Reply uploadStart(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        if (ApiServer.empty(p.get("session_id"))) return api.error("400", "Missing session_id");
        kpiSessions.put(p.get("session_id"), a.id);
        return api.ok(null);
    }

    /** Removes an upload of the caller, or a published video of the caller's channel. */
    private ApiServer.Reply delete(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        String id = p.get("id");
        Upload u = id == null ? null : uploads.get(id);
        ApiServer.Video v = id == null ? null : api.videos.get(id);
        if (u != null && u.owner == a.id) {
            uploads.remove(id);
        } else if (u == null && v != null && a.channelId != null && a.channelId.equals(v.channelId)) {
            api.videos.remove(id);
            for (ApiServer.Playlist pl : api.playlists.values()) pl.videos.remove(id);
        } else {
            return api.error("404", "This video is not one of yours");
        }
        return api.ok(null);
    }

    // ------------------------------------------------------------------ multipart requests

    /** A file part as ApiServer hands it on: its bytes as ISO-8859-1 text, or null. */
    private static byte[] file(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? null : value.getBytes(StandardCharsets.ISO_8859_1);
    }

    private int limit(String name) {
        return limits.get(name).getAsInt();
    }

    private Path store(String name, byte[] bytes) {
        try {
            return Files.write(storage.resolve(name), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the video (and thumbnail) and puts it in the owner's list, waiting for review. */
    private ApiServer.Reply upload(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        String title = p.get("title"), description = p.get("description") == null ? "" : p.get("description");
        byte[] video = file(p, "video"), thumbnail = file(p, "thumbnail");
        if (ApiServer.empty(title)) return api.error("400", "Please enter a title");
        if (title.length() > limit("titleLength")) return api.error("400", "The title is too long");
        if (description.length() > limit("descriptionLength")) return api.error("400", "The description is too long");
        if (!"0".equals(p.get("mode")) && !"1".equals(p.get("mode"))) return api.error("400", "Unknown mode");
        if (video == null || video.length == 0) return api.error("400", "Please choose a video");
        if (video.length > limit("videoMegabytes") * 1024L * 1024L) return api.error("400", "The video is too large");
        if (thumbnail != null && thumbnail.length > limit("imageMegabytes") * 1024L * 1024L) {
            return api.error("400", "The image is too large");
        }
        Upload u = new Upload();
        u.id = String.valueOf(nextId++);
        u.owner = a.id;
        u.name = title.trim();
        u.description = description;
        u.mode = p.get("mode");
        u.status = 1;
        u.publishedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(api.now()));
        u.file = store(u.id, video);
        u.size = video.length;
        if (thumbnail != null) u.thumbnail = store(u.id + "-thumb", thumbnail);
        kpiSessions.remove(p.get("session_id"));
        uploads.put(u.id, u);
        JsonObject o = new JsonObject();
        o.addProperty("videoId", u.id);
        return api.ok(o);
    }

    /** The owner's answer to a refusal, with an optional image; the video goes back to review. */
    private ApiServer.Reply feedback(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        Upload u = p.get("id") == null ? null : uploads.get(p.get("id"));
        if (u == null || u.owner != a.id) return api.error("404", "This video is not one of yours");
        if (u.status != 3) return api.error("400", "Only a refused video takes feedback");
        if (u.feedbackStatus != null) return api.error("400", "Your feedback on this video is already under review");
        if (ApiServer.empty(p.get("feedback_content"))) return api.error("400", "Please enter your feedback");
        u.feedback = p.get("feedback_content");
        u.feedbackStatus = "1";
        byte[] image = file(p, "feedback_file");
        if (image != null) u.feedbackImage = store(u.id + "-feedback.png", image);
        return api.ok(null);
    }

    /** Uploader details; the phone number is confirmed with the OTP sent to it. */
    private ApiServer.Reply saveInformation(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        for (String field : new String[]{"name", "id_card_number", "msisdn", "otp"}) {
            if (ApiServer.empty(p.get(field))) return api.error("400", "Please fill in " + field.replace('_', ' '));
        }
        String key = ApiServer.phoneKey(p.get("msisdn"));
        String[] sent = api.otps.get(key);
        if (sent == null || Long.parseLong(sent[1]) <= api.now() || !sent[0].equals(p.get("otp").trim())) {
            return api.error("400", "The OTP is incorrect or has expired");
        }
        api.otps.remove(key);
        JsonObject info = new JsonObject();
        info.addProperty("account", a.id);
        for (String field : new String[]{"name", "email", "id_card_number", "id_card_created_at", "id_card_created_by", "msisdn"}) {
            info.addProperty(field, p.get(field));
        }
        infos.put(a.id, info);
        return api.ok(null);
    }

    /** video_owner: the uploads and the published videos of the caller's channel, newest first, with their review state. */
    private ApiServer.Reply myVideos(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        List<JsonObject> items = new ArrayList<>();
        for (Upload u : uploads.values()) if (u.owner == a.id) items.add(item(u));
        for (JsonObject o : api.videoItems(v -> a.channelId != null && a.channelId.equals(v.channelId), ApiServer.newest())) {
            o.addProperty("status", 2);
            items.add(o);
        }
        items.sort((x, y) -> y.get("publishedTime").getAsString().compareTo(x.get("publishedTime").getAsString()));
        JsonArray page = ApiServer.page(items, ApiServer.intParam(p, "offset", 0), ApiServer.intParam(p, "limit", 10));
        return api.ok(api.box("video_owner", "video_owner", "VOD", page));
    }

    private JsonObject item(Upload u) {
        ApiServer.Video v = new ApiServer.Video();
        v.id = u.id;
        v.name = u.name;
        v.description = u.description;
        v.duration = u.duration;
        v.publishedTime = u.publishedTime;
        v.coverImage = api.baseUrl + "img/upload-" + u.id + ".png";
        for (ApiServer.Account owner : api.accounts) if (owner.id == u.owner) v.channelId = owner.channelId;
        JsonObject o = api.video(v);
        o.addProperty("status", u.status);
        if (u.reason != null) o.addProperty("reason", u.reason);
        if (u.feedbackStatus != null) o.addProperty("feedback_status", u.feedbackStatus);
        return o;
    }
}
