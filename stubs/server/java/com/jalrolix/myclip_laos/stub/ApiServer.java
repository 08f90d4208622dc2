// Stand-in for the REST API behind network/ServiceBuilder.BASE_URL (network/MobitvService), on 127.0.0.1.
package com.jalrolix.myclip_laos.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * In-memory REST API seeded from seed.json. Every JSON reply is HTTP 200 with the envelope
 * {responseCode, message, result}; the callbacks route on responseCode (200 ok, 401 unknown or
 * missing token, 403 expired token, 800/808 captcha, 411 wrong old password, 400 bad input, 404 unknown content).
 * Failed auto_login and refresh_token grants answer with an HTTP error status instead, the only
 * failure BaseAuthorizeCallback (SplashActivity) routes to onError.
 */
public class ApiServer {
    static final String CODE = "responseCode", MESSAGE = "message", RESULT = "result";
    static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11110000010000101110000010000111110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    /** One area's endpoints, in a file of its own; answers null for a request that isn't its own. */
    interface Area {
        Reply route(String request, Map<String, String> p, String bearer);

        /** Drops this area's state and loads its seed again. */
        default void reset() {
        }
    }

    /** The areas asked, in order, before the routes below; an area may answer a part of one (e.g. one list id). */
    final List<Area> areas = new ArrayList<>();

    /** Seed shapes; field names are the keys of seed.json. */
    static class Account {
        int id; String username, msisdn, password, fullname, description, avatarImage, coverImage, channelId;
        boolean needChangePassword;
        List<Map<String, String>> social = new ArrayList<>();
        List<String> follows = new ArrayList<>(), packages = new ArrayList<>(),
                history = new ArrayList<>(), watchLater = new ArrayList<>();
        transient int logins;
    }
    static class Category { String id, name, avatarImage; int isEvent; JsonObject popup; }
    static class Channel { String id, name, description, avatarImage, coverImage; int followers; }
    static class Video {
        String id, name, description, duration, channelId, categoryId, publishedTime, coverImage, stream;
        int playCount, likeCount;
    }
    static class Playlist { String id, name, channelId; List<String> videos = new ArrayList<>(); }
    static class Session { Account account; String access, refresh; long accessUntil, refreshUntil; }
    static class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    final String seedText;
    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    HttpServer server;
    ExecutorService executor;
    String baseUrl;
    long clockOffsetMs;

    JsonObject seed, settings;
    long accessSeconds, refreshSeconds, otpSeconds;
    int captchaAfterFailures;
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Channel> channels = new LinkedHashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final Map<String, Playlist> playlists = new LinkedHashMap<>();
    final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();          // bearer -> code
    final Map<String, Integer> loginFailures = new HashMap<>();    // login key -> count
    final Map<String, String[]> otps = new HashMap<>();            // msisdn -> {otp, until}

    /** Reads the seed named by system property "myclip.api.seed", by default stubs/server/seed.json. */
    public ApiServer() throws IOException {
        this(Paths.get(System.getProperty("myclip.api.seed", "stubs/server/seed.json")));
    }

    public ApiServer(Path seedFile) throws IOException {
        seedText = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        // one line per area of endpoints
        areas.add(new LibraryArea(this));
        areas.add(new HomeArea(this));
        areas.add(new UploadArea(this));
        areas.add(new SearchArea(this));
        areas.add(new PaidArea(this));
        areas.add(new ChannelArea(this));
        areas.add(new PlayerArea(this));
        areas.add(new ProfileArea(this));
        areas.add(new ContractArea(this));
    }

    /** Binds 127.0.0.1:port (0 = any free port), loads the seed and returns the base URL ".../v2/". */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/";
        load(seedText.replace("{base}", baseUrl));
        server.createContext("/v2/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return baseUrl;
    }

    private static ApiServer shared;

    /**
     * The one server of this JVM, started on first use; points the app's base URL setting
     * ("myclip.api.url") at it, since ServiceBuilder reads that setting once, and the Countly
     * setting ("countly.server") at its countly/ path.
     */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) {
            shared = new ApiServer();
            String url = shared.start(0);
            System.setProperty("myclip.api.url", url);
            System.setProperty("countly.server", url + "countly");
        }
        return shared;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** Forgets every change since the start: the seed is loaded again, for tests that need a known state. */
    public synchronized void reset() {
        accounts.clear(); categories.clear(); channels.clear(); videos.clear(); playlists.clear();
        byAccess.clear(); byRefresh.clear(); captchas.clear(); loginFailures.clear(); otps.clear();
        clockOffsetMs = 0;
        load(seedText.replace("{base}", baseUrl));
        for (Area area : areas) area.reset();
    }

    /** The OTP last sent to this phone number by auth/push-otp, or null. */
    public synchronized String lastOtp(String msisdn) {
        String[] otp = otps.get(phoneKey(msisdn));
        return otp == null ? null : otp[0];
    }

    /** The captcha code last drawn for this bearer token (the part after "Bearer "), or null. */
    public synchronized String lastCaptcha(String bearer) {
        return captchas.get(bearer);
    }

    /** Publishes a new app release: clients below latest are told to update, below minimum they must. */
    public synchronized void setAppVersions(int latest, int minimum) {
        seed.getAsJsonObject("app").addProperty("latestVersionCode", latest);
        seed.getAsJsonObject("app").addProperty("minVersionCode", minimum);
    }

    /** Moves the server clock forward, so tokens and OTPs can be seen to expire. */
    public synchronized void advanceClock(long seconds) {
        clockOffsetMs += seconds * 1000L;
    }

    long now() {
        return System.currentTimeMillis() + clockOffsetMs;
    }

    void load(String text) {
        seed = new JsonParser().parse(text).getAsJsonObject();
        JsonObject limits = seed.getAsJsonObject("limits");
        accessSeconds = limits.get("accessTokenSeconds").getAsLong();
        refreshSeconds = limits.get("refreshTokenSeconds").getAsLong();
        otpSeconds = limits.get("otpSeconds").getAsLong();
        captchaAfterFailures = limits.get("captchaAfterFailures").getAsInt();
        settings = seed.getAsJsonObject("settings");
        for (Account a : gson.fromJson(seed.get("accounts"), Account[].class)) accounts.add(a);
        for (Category c : gson.fromJson(seed.get("categories"), Category[].class)) categories.put(c.id, c);
        for (Channel c : gson.fromJson(seed.get("channels"), Channel[].class)) channels.put(c.id, c);
        for (Video v : gson.fromJson(seed.get("videos"), Video[].class)) videos.put(v.id, v);
        for (Playlist p : gson.fromJson(seed.get("playlists"), Playlist[].class)) playlists.put(p.id, p);
    }

    // ------------------------------------------------------------------ transport

    void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().substring("/v2/".length());
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet())
                    params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            } else if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/form-data")) {
                ChannelArea.parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), params);
            } else {
                parseForm(text, params);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            synchronized (this) {
                reply = route(ex.getRequestMethod() + " " + path, params, bearer);
            }
        } catch (RuntimeException e) {
            reply = envelope(500, "500", "Server error: " + e, null);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    Reply route(String request, Map<String, String> p, String bearer) {
        if (request.startsWith("GET img/")) return png(placeholder(request.substring(8)));
        // The detail of a user playlist asked without a video id is that of its first video.
        Playlist listed = "GET video/get-detail".equals(request) && p.get("id") == null
                && "USER".equals(p.get("playlist_type")) ? playlists.get(p.get("playlist_id")) : null;
        if (listed != null && !listed.videos.isEmpty()) p.put("id", listed.videos.get(0));
        for (Area area : areas) {
            Reply reply = area.route(request, p, bearer);
            if (reply != null) return reply;
        }
        switch (request) {
            case "POST auth/authorize": return authorize(p, bearer);
            case "GET auth/get-captcha": return captcha(bearer);
            case "POST auth/push-otp": return pushOtp(p, bearer);
            case "GET account/map-account": return mapAccount(p, bearer);
            case "POST auth/change-password": return changePassword(p, bearer);
            case "POST auth/logout": return logout(p, bearer);
            case "GET default/get-setting": return ok(settings);
            case "GET default/get-home-v2": return home(p, bearer);
            case "GET default/get-more-content": return moreContent(p, bearer);
            case "GET default/list-package": return packages(bearer);
            default: return envelope(404, "404", "No such endpoint: " + request, null);
        }
    }

    Reply envelope(int status, String code, String message, JsonElement result) {
        return json(status, body(code, message, result));
    }

    static JsonObject body(String code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty(CODE, code);
        o.addProperty(MESSAGE, message);
        if (result != null) o.add(RESULT, result);
        return o;
    }

    Reply json(int status, JsonObject body) {
        return new Reply(status, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    Reply ok(JsonElement result) {
        return envelope(200, "200", "Success", result);
    }

    Reply error(String code, String message) {
        return envelope(200, code, message, null);
    }

    Reply unauthorized(String bearer) {
        // A known token past its time: 403, which the app answers with a refresh_token grant.
        if (bearer != null && byAccess.containsKey(bearer)) return error("403", "Your session has expired");
        return error("401", bearer == null ? "Please log in to continue" : "Your session has expired, please log in again");
    }

    static Reply png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ------------------------------------------------------------------ auth

    /** The live session of this bearer token, or null for a missing, unknown or expired one. */
    Session session(String bearer) {
        Session s = bearer == null ? null : byAccess.get(bearer);
        return s != null && s.accessUntil > now() ? s : null;
    }

    Session newSession(Account a) {
        Session s = new Session();
        s.account = a;
        s.refresh = token();
        s.refreshUntil = now() + refreshSeconds * 1000L;
        byRefresh.put(s.refresh, s);
        renewAccess(s);
        return s;
    }

    void renewAccess(Session s) {
        if (s.access != null) byAccess.remove(s.access);
        s.access = token();
        s.accessUntil = now() + accessSeconds * 1000L;
        byAccess.put(s.access, s);
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
    }

    Reply authorize(Map<String, String> p, String bearer) {
        String grant = p.get("grant_type");
        if ("login".equals(grant)) return login(p, bearer);
        if ("auto_login".equals(grant)) {
            // Auto login trusts the carrier's msisdn header enrichment, which never reaches 127.0.0.1.
            return envelope(403, "403", "Cannot detect your phone number, please log in with your password", null);
        }
        if ("refresh_token".equals(grant)) {
            Session s = byRefresh.get(p.get("refresh_token"));
            if (s == null || s.refreshUntil <= now()) {
                if (s != null) byRefresh.remove(s.refresh);
                return envelope(401, "401", "Your session has expired, please log in again", null);
            }
            renewAccess(s);
            return ok(authenData(s, p.get("os_version_code")));
        }
        if ("login-social".equals(grant)) {
            String socialId = p.get("social_id"), token = p.get("access_token");
            for (Account a : accounts) {
                for (Map<String, String> link : a.social) {
                    if (link.get("id").equals(socialId) && link.get("token").equals(token)) {
                        return ok(authenData(newSession(a), p.get("os_version_code")));
                    }
                }
            }
            return error("400", "Could not sign in with this " + socialId + " account");
        }
        return error("400", "Unsupported grant_type: " + grant);
    }

    Reply login(Map<String, String> p, String bearer) {
        String user = empty(p.get("username")) ? p.get("msisdn") : p.get("username");
        String password = p.get("password");
        if (empty(user) || empty(password)) return error("400", "Please enter your phone number and password");
        String key = phoneKey(user);
        int failures = loginFailures.containsKey(key) ? loginFailures.get(key) : 0;
        if (failures >= captchaAfterFailures) {
            String captcha = p.get("captcha");
            if (empty(captcha)) return error("800", "Please enter the captcha code");
            String expected = captchas.remove(bearer == null ? "" : bearer);
            if (expected == null || !expected.equals(captcha.trim())) return error("808", "The captcha code is incorrect");
        }
        Account account = findLogin(user);
        if (account == null || empty(account.password) || !account.password.equals(password)) {
            loginFailures.put(key, failures + 1);
            if (failures + 1 >= captchaAfterFailures) {
                return error("800", "Wrong phone number or password, enter the captcha code and try again");
            }
            return error("400", "Wrong phone number or password");
        }
        loginFailures.remove(key);
        return ok(authenData(newSession(account), p.get("os_version_code")));
    }

    Account findLogin(String user) {
        for (Account a : accounts) {
            if (user.equals(a.username) || (!empty(a.msisdn) && phoneKey(user).equals(phoneKey(a.msisdn)))) return a;
        }
        return null;
    }

    /** The AuthenData the app saves (PrefManager.saveUserInfo) and routes on after login. */
    JsonObject authenData(Session s, String versionCode) {
        Account a = s.account;
        JsonObject app = seed.getAsJsonObject("app");
        int version = versionCode == null || !versionCode.matches("\\d+") ? Integer.MAX_VALUE : Integer.parseInt(versionCode);
        a.logins++;
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", s.access);
        o.addProperty("refressToken", s.refresh);
        o.addProperty("expiredTime", (s.accessUntil - now() + 999) / 1000L);
        o.addProperty("userId", a.id);
        o.addProperty("msisdn", empty(a.msisdn) ? "" : a.msisdn);
        o.addProperty("fullname", a.fullname);
        o.addProperty("description", a.description);
        o.addProperty("avatarImage", a.avatarImage);
        o.addProperty("coverImage", a.coverImage);
        o.addProperty("isUpdateApp", version < app.get("latestVersionCode").getAsInt() ? 1 : 0);
        o.addProperty("isForceUpdateAPP", version < app.get("minVersionCode").getAsInt() ? 1 : 0);
        o.addProperty("isShowSuggestTopic", a.follows.isEmpty() ? 1 : 0);
        o.addProperty("needChangePassword", a.needChangePassword);
        o.addProperty("isNeedShowMapAccount", empty(a.msisdn) ? 1 : 0);
        o.addProperty("isShowPromotionAPP", a.packages.isEmpty() ? "1" : "0");
        o.addProperty("firstTimeLogin", a.logins == 1 ? "1" : "0");
        return o;
    }

    /** A PNG of a fresh 4-digit code, kept for this bearer until the next login checks it. */
    Reply captcha(String bearer) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(random.nextInt(10));
        captchas.put(bearer == null ? "" : bearer, code.toString());
        int scale = 4, w = (code.length() * 7 + 2) * scale, h = 11 * scale;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, 0xF0F0F0);
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            int left = (2 + i * 7) * scale, top = (2 + random.nextInt(3)) * scale;
            for (int bit = 0; bit < glyph.length(); bit++) {
                if (glyph.charAt(bit) != '1') continue;
                for (int dx = 0; dx < scale; dx++) for (int dy = 0; dy < scale; dy++)
                    image.setRGB(left + (bit % 5) * scale + dx, top + (bit / 5) * scale + dy, 0x203060);
            }
        }
        for (int i = 0; i < w * h / 12; i++) image.setRGB(random.nextInt(w), random.nextInt(h), random.nextInt(0xFFFFFF));
        return png(image);
    }

    Reply pushOtp(Map<String, String> p, String bearer) {
        if (session(bearer) == null) return unauthorized(bearer);
        String msisdn = p.get("msisdn");
        if (empty(msisdn) || !phoneKey(msisdn).matches("\\d{8,12}")) return error("400", "Invalid phone number");
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(phoneKey(msisdn), new String[]{otp, String.valueOf(now() + otpSeconds * 1000L)});
        return ok(null);
    }

    Reply mapAccount(Map<String, String> p, String bearer) {
        Session s = session(bearer);
        if (s == null) return unauthorized(bearer);
        String msisdn = p.get("msisdn"), otp = p.get("otp");
        if (empty(msisdn) || empty(otp)) return error("400", "Please enter the phone number and the OTP");
        String key = phoneKey(msisdn);
        String[] sent = otps.get(key);
        if (sent == null || Long.parseLong(sent[1]) <= now() || !sent[0].equals(otp)) {
            return error("400", "The OTP is incorrect or has expired");
        }
        for (Account other : accounts) {
            if (other != s.account && !empty(other.msisdn) && key.equals(phoneKey(other.msisdn))) {
                return error("400", "This phone number is linked to another account");
            }
        }
        otps.remove(key);
        s.account.msisdn = key;
        renewAccess(s);
        JsonObject o = new JsonObject();
        o.addProperty("newAccessToken", s.access);
        o.addProperty("isShowPromotionAPP", s.account.packages.isEmpty() ? "1" : "0");
        return ok(o);
    }

    Reply changePassword(Map<String, String> p, String bearer) {
        Session s = session(bearer);
        if (s == null) return unauthorized(bearer);
        Account a = s.account;
        if (p.containsKey("check_empty")) {
            return empty(a.password) ? ok(null) : error("400", "This account already has a password");
        }
        String captcha = p.get("captcha"), expected = captchas.remove(bearer);
        if (empty(captcha)) return error("800", "Please enter the captcha code");
        if (expected == null || !expected.equals(captcha.trim())) return error("808", "The captcha code is incorrect");
        if (!empty(a.password) && !a.password.equals(p.get("password"))) {
            return error("411", "The current password is incorrect");
        }
        String newPassword = p.get("new_password");
        if (empty(newPassword) || newPassword.length() < 8 || newPassword.length() > 128) {
            return error("400", "The new password must have 8 to 128 characters");
        }
        if (!newPassword.equals(p.get("repeat_password"))) return error("400", "The new passwords do not match");
        a.password = newPassword;
        a.needChangePassword = false;
        return ok(null);
    }

    Reply logout(Map<String, String> p, String bearer) {
        Session s = session(bearer);
        if (s == null) return unauthorized(bearer);
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
        Session other = byRefresh.get(p.get("refresh_token"));
        if (other != null && other.account == s.account) {
            byRefresh.remove(other.refresh);
            byAccess.remove(other.access);
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ content

    Reply home(Map<String, String> p, String bearer) {
        Account a = account(bearer);
        JsonArray boxes = new JsonArray();
        boxes.add(box("list_channel_follow_with_hot", "Channels", "CHANNEL", page(channelItems(a), 0, 10)));
        JsonArray hot = page(videoItems(v -> true, byViews()), intParam(p, "offset", 0), intParam(p, "limit", 10));
        JsonArray resume = PlayerArea.of(this).continueBox(a, hot);
        if (resume.size() > 0) boxes.add(box("video_continue", "Continue watching", "CONTINUE", resume));
        boxes.add(box("video_hot", "Hot videos", "VOD", hot));
        return ok(boxes);
    }

    Reply moreContent(Map<String, String> p, String bearer) {
        String id = p.get("id") == null ? "" : p.get("id");
        int offset = intParam(p, "offset", 0), limit = intParam(p, "limit", 10);
        Account a = account(bearer);
        List<JsonObject> items;
        String name, type = "VOD";
        JsonObject popup = null;
        if (id.equals("category_parent")) {
            name = "Categories";
            type = "CATEGORY";
            items = new ArrayList<>();
            for (Category c : categories.values()) items.add(category(c));
        } else if (id.equals("list_channel_follow_with_hot")) {
            name = "Channels";
            type = "CHANNEL";
            items = channelItems(a);
        } else if (id.equals("video_hot")) {
            name = "Hot videos";
            items = videoItems(v -> true, byViews());
        } else if (id.equals("video_hot_2")) {
            name = "New videos";
            items = videoItems(v -> true, newest());
        } else if (id.equals("video_recommend")) {
            name = "Trending";
            items = videoItems(v -> true, Comparator.comparingInt((Video v) -> -v.likeCount));
        } else if (id.startsWith("video_of_category_") && categories.containsKey(id.substring(18))) {
            Category c = categories.get(id.substring(18));
            name = c.name;
            popup = c.popup;
            items = videoItems(v -> c.id.equals(v.categoryId), newest());
        } else if (id.startsWith("video_new_of_channel_") && channels.containsKey(id.substring(21))) {
            String channel = id.substring(21);
            name = channels.get(channel).name;
            items = videoItems(v -> channel.equals(v.channelId), newest());
        } else if (id.startsWith("video_old_of_channel_") && channels.containsKey(id.substring(21))) {
            String channel = id.substring(21);
            name = channels.get(channel).name;
            items = videoItems(v -> channel.equals(v.channelId), newest().reversed());
        } else if (id.startsWith("video_most_view_of_channel_") && channels.containsKey(id.substring(27))) {
            String channel = id.substring(27);
            name = channels.get(channel).name;
            items = videoItems(v -> channel.equals(v.channelId), byViews());
        } else if (id.startsWith("playlist_public_") && channels.containsKey(id.substring(16))) {
            String channel = id.substring(16);
            name = channels.get(channel).name;
            type = "USER_PLAYLIST";
            items = new ArrayList<>();
            for (Playlist pl : playlists.values()) if (channel.equals(pl.channelId)) items.add(playlist(pl));
        } else if (id.startsWith("video_playlist_") && playlists.containsKey(id.substring(15))) {
            Playlist pl = playlists.get(id.substring(15));
            name = pl.name;
            items = new ArrayList<>();
            for (String v : pl.videos) if (videos.containsKey(v)) items.add(video(videos.get(v)));
        } else if (id.equals("video_channel_follow") || id.equals("video_owner")
                || id.equals("video_history") || id.equals("video_watch_later")) {
            if (a == null) return unauthorized(bearer);
            name = id;
            items = new ArrayList<>();
            if (id.equals("video_channel_follow")) {
                items = videoItems(v -> a.follows.contains(v.channelId), newest());
            } else if (id.equals("video_owner")) {
                items = videoItems(v -> a.channelId != null && a.channelId.equals(v.channelId), newest());
            } else {
                for (String v : id.equals("video_history") ? a.history : a.watchLater) {
                    if (videos.containsKey(v)) items.add(video(videos.get(v)));
                }
            }
        } else {
            return error("404", "Content not found");
        }
        JsonObject body = body("200", "Success", box(id, name, type, page(items, offset, limit)));
        if (popup != null) body.add("popup", popup);
        return json(200, body);
    }

    Reply packages(String bearer) {
        Account a = account(bearer);
        PaidArea.of(this).addPackagePopups();
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("packages")) {
            JsonObject pkg = e.getAsJsonObject().deepCopy();
            boolean active = a != null && a.packages.contains(pkg.get("id").getAsString());
            pkg.addProperty("status", active ? 1 : 0);
            pkg.addProperty("statusText", active ? "Registered" : "Not registered");
            list.add(pkg);
        }
        JsonObject body = body("200", "Success", list);
        body.addProperty("is_confirm_sms", seed.getAsJsonObject("app").get("isConfirmSms").getAsString());
        return json(200, body);
    }

    /** The signed-in account, or null for a guest (public endpoints treat a bad token as a guest). */
    Account account(String bearer) {
        Session s = session(bearer);
        return s == null ? null : s.account;
    }

    List<JsonObject> videoItems(Predicate<Video> filter, Comparator<Video> order) {
        List<Video> list = new ArrayList<>();
        for (Video v : videos.values()) if (filter.test(v)) list.add(v);
        list.sort(order);
        List<JsonObject> items = new ArrayList<>();
        for (Video v : list) items.add(video(v));
        return items;
    }

    static Comparator<Video> byViews() {
        return Comparator.comparingInt((Video v) -> -v.playCount);
    }

    static Comparator<Video> newest() {
        return Comparator.comparing((Video v) -> v.publishedTime).reversed();
    }

    /** Followed channels first, then the rest by followers. */
    List<JsonObject> channelItems(Account a) {
        List<Channel> list = new ArrayList<>(channels.values());
        list.sort(Comparator.comparingInt((Channel c) -> a != null && a.follows.contains(c.id) ? 0 : 1)
                .thenComparingInt(c -> -followers(c)));
        List<JsonObject> items = new ArrayList<>();
        for (Channel c : list) items.add(channel(c, a));
        return items;
    }

    int followers(Channel c) {
        int n = c.followers;
        for (Account a : accounts) if (a.follows.contains(c.id)) n++;
        return n;
    }

    JsonObject box(String id, String name, String type, JsonArray contents) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("type", type);
        o.add("content", contents);
        return o;
    }

    JsonObject video(Video v) {
        Channel c = channels.get(v.channelId);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("name", v.name);
        o.addProperty("description", v.description);
        o.addProperty("type", "VOD");
        o.addProperty("coverImage", v.coverImage);
        o.addProperty("duration", v.duration);
        o.addProperty("playCount", v.playCount);
        o.addProperty("play_times", String.valueOf(v.playCount));
        o.addProperty("likeCount", v.likeCount);
        o.addProperty("publishedTime", v.publishedTime);
        o.addProperty("channel_id", v.channelId);
        o.addProperty("userId", v.channelId);
        if (c != null) {
            o.addProperty("channel_name", c.name);
            o.addProperty("userName", c.name);
            o.addProperty("fullUserName", c.name);
            o.addProperty("avatarImage", c.avatarImage);
        }
        return o;
    }

    JsonObject channel(Channel c, Account a) {
        int videoCount = 0;
        for (Video v : videos.values()) if (c.id.equals(v.channelId)) videoCount++;
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("channel_id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("channel_name", c.name);
        o.addProperty("description", c.description);
        o.addProperty("type", "CHANNEL");
        o.addProperty("avatarImage", c.avatarImage);
        o.addProperty("coverImage", c.coverImage);
        o.addProperty("num_follow", String.valueOf(followers(c)));
        o.addProperty("num_video", String.valueOf(videoCount));
        o.addProperty("isFollow", a != null && a.follows.contains(c.id));
        return o;
    }

    JsonObject category(Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("type", "CATEGORY");
        o.addProperty("avatarImage", c.avatarImage);
        o.addProperty("is_event", c.isEvent);
        return o;
    }

    JsonObject playlist(Playlist pl) {
        JsonObject o = new JsonObject();
        o.addProperty("id", pl.id);
        o.addProperty("name", pl.name);
        o.addProperty("type", "PLAYLIST");
        o.addProperty("channel_id", pl.channelId);
        o.addProperty("num_video", String.valueOf(pl.videos.size()));
        if (!pl.videos.isEmpty() && videos.containsKey(pl.videos.get(0))) {
            o.addProperty("coverImage", videos.get(pl.videos.get(0)).coverImage);
        }
        return o;
    }

    static JsonArray page(List<JsonObject> items, int offset, int limit) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < items.size() && i < offset + limit; i++) out.add(items.get(i));
        return out;
    }

    /** A flat-coloured PNG standing in for any image under img/. */
    static BufferedImage placeholder(String name) {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        int colour = (name.hashCode() & 0x7F7F7F) | 0x404040;
        for (int x = 0; x < 64; x++) for (int y = 0; y < 36; y++) image.setRGB(x, y, colour);
        return image;
    }

    // ------------------------------------------------------------------ helpers

    /** Digits of a phone number without the 856 country code or leading zeros. */
    static String phoneKey(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.startsWith("856")) digits = digits.substring(3);
        return digits.replaceFirst("^0+", "");
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int intParam(Map<String, String> p, String name, int fallback) {
        String v = p.get(name);
        return v != null && v.matches("-?\\d+") ? Integer.parseInt(v) : fallback;
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
