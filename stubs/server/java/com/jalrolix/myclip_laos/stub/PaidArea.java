// Stand-in for the API's carrier billing: packages, retail purchases, the paywall of video/get-detail, promotion opt-in.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Paid videos, their offers and the package extras come from paid-seed.json. A paid video plays
 * only for an account holding one of its packages or having bought it (or its playlist); data
 * charged videos also play once the user accepts the data charges. Every charge goes through
 * {@link Billing}, which declines unless a test puts another in its place: the carrier can't be
 * reached from here, so a registration or purchase never turns anything to paid.
 */
public class PaidArea implements ApiServer.Area {

    /** The carrier's charging; true when the amount was taken from the subscriber. */
    public interface Billing {
        boolean charge(String msisdn, String item, String price);
    }

    static final Billing UNREACHABLE = (msisdn, item, price) -> false;

    private final ApiServer api;
    private final String seedText;
    private JsonObject seed;
    private JsonObject patchedSeed;
    private Billing billing = UNREACHABLE;
    private final Map<Integer, Set<String>> bought = new HashMap<>();  // account id -> "VOD:104", "PLAYLIST:202"
    private final Set<Integer> promotion = new HashSet<>();

    PaidArea(ApiServer api) {
        this.api = api;
        try {
            seedText = new String(Files.readAllBytes(Paths.get(
                    System.getProperty("myclip.api.paidSeed", "stubs/server/paid-seed.json"))), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        reset();
    }

    /** This server's billing area. */
    public static PaidArea of(ApiServer api) {
        for (ApiServer.Area area : api.areas) if (area instanceof PaidArea) return (PaidArea) area;
        throw new IllegalStateException("No billing area");
    }

    /** Puts another carrier in place until the next reset. */
    public synchronized void setBilling(Billing billing) {
        this.billing = billing;
    }

    @Override
    public synchronized void reset() {
        seed = new JsonParser().parse(seedText).getAsJsonObject();
        patchedSeed = null;
        billing = UNREACHABLE;
        bought.clear();
        promotion.clear();
    }

    @Override
    public ApiServer.Reply route(String request, Map<String, String> p, String bearer) {
        switch (request) {
            case "GET video/get-detail": return detail(p, bearer);
            case "POST account/register-service": return register(p, bearer);
            case "POST account/unregister-service": return unregister(p, bearer);
            case "POST account/buy": return buy(p, bearer);
            case "POST account/register-promotion-app": return joinPromotion(bearer);
            default: return null;
        }
    }

    /** Gives the packages of the main seed (listed by default/list-package) their confirm messages. */
    synchronized void addPackagePopups() {
        if (api.seed == patchedSeed) return;
        for (JsonElement e : api.seed.getAsJsonArray("packages")) {
            JsonObject extra = seed.getAsJsonObject("packages").getAsJsonObject(e.getAsJsonObject().get("id").getAsString());
            if (extra != null && extra.has("popup")) e.getAsJsonObject().add("popup", extra.get("popup"));
        }
        patchedSeed = api.seed;
    }

    // ------------------------------------------------------------------ paywall

    /**
     * The detail of a paid video as the player's area gives it, with this area's streams in place
     * of the free ones; null for a free video, which the player's area answers.
     */
    private ApiServer.Reply detail(Map<String, String> p, String bearer) {
        ApiServer.Video v = api.videos.get(p.get("id"));
        if (v == null || offer(v.id) == null) return null;
        ApiServer.Reply free = null;
        for (ApiServer.Area area : api.areas) if (area instanceof PlayerArea) free = area.route("GET video/get-detail", p, bearer);
        if (free == null) return api.error("404", "Video not found");
        JsonObject body = new JsonParser().parse(new String(free.body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (body.has(ApiServer.RESULT) && body.get(ApiServer.RESULT).isJsonObject()) {
            body.getAsJsonObject(ApiServer.RESULT).add("streams", streams(v, api.account(bearer), p));
        }
        return api.json(free.status, body);
    }

    /**
     * The streams block for a paid video: 401 for a guest, 200 with the URL when the account is
     * entitled, otherwise 201 with the popup of what can be bought. Null for a free video.
     */
    synchronized JsonObject streams(ApiServer.Video v, ApiServer.Account a, Map<String, String> p) {
        JsonObject offer = offer(v.id);
        if (offer == null) return null;
        JsonObject s = new JsonObject();
        if (a == null) {
            s.addProperty("errorCode", 401);
            s.addProperty("message", "Please log in to watch this video");
            return s;
        }
        boolean acceptsCharges = offer.has("dataCharged") && "1".equals(p.get("accept_loss_data"));
        if (entitled(a, v.id, offer) || acceptsCharges) {
            s.addProperty("errorCode", 200);
            s.addProperty("urlStreaming", v.stream);
            return s;
        }
        JsonObject popup = new JsonObject();
        popup.addProperty("content_id", v.id);
        popup.addProperty("video_id", v.id);
        popup.addProperty("is_confirm_sms", api.seed.getAsJsonObject("app").get("isConfirmSms").getAsString());
        JsonArray packages = offer.getAsJsonArray("packages");
        JsonObject pkg = packages.size() == 0 ? null : pkg(packages.get(0).getAsString());
        popup.addProperty("confirm", "\"" + v.name + "\" is paid content.");
        if (pkg != null) {
            popup.addProperty("is_register_sub", 1);
            popup.addProperty("package_id", pkg.get("id").getAsString());
            popup.addProperty("confirm_register_sub", "Register the " + pkg.get("name").getAsString() + " package for "
                    + pkg.get("price").getAsString() + " kip / " + pkg.get("cycle").getAsString() + "?");
            popup.addProperty("is_register_fast", offer.has("registerFast") ? 1 : 0);
        }
        if (offer.has("price")) {
            popup.addProperty("is_buy_video", 1);
            popup.addProperty("confirm_buy_video", "Buy \"" + v.name + "\" for " + offer.get("price").getAsString() + " kip?");
        }
        if (offer.has("playlist") && api.playlists.containsKey(offer.get("playlist").getAsString())) {
            ApiServer.Playlist pl = api.playlists.get(offer.get("playlist").getAsString());
            popup.addProperty("is_buy_playlist", 1);
            popup.addProperty("playlist_id", pl.id);
            popup.addProperty("confirm_buy_playlist", "Buy all parts of \"" + pl.name + "\" for "
                    + offer.get("playlistPrice").getAsString() + " kip?");
        }
        if (offer.has("dataCharged")) {
            popup.addProperty("accept_loss_data", 1);
            popup.addProperty("confirm_accept_loss_data", "Without a package, watching uses your mobile data at the normal rate.");
        }
        s.addProperty("errorCode", 201);
        s.addProperty("message", "This video needs a package or a purchase");
        s.add("popup", popup);
        return s;
    }

    private JsonObject offer(String videoId) {
        return videoId == null ? null : seed.getAsJsonObject("videos").getAsJsonObject(videoId);
    }

    private boolean entitled(ApiServer.Account a, String videoId, JsonObject offer) {
        for (JsonElement pkg : offer.getAsJsonArray("packages")) if (a.packages.contains(pkg.getAsString())) return true;
        Set<String> items = bought.getOrDefault(a.id, new HashSet<>());
        return items.contains("VOD:" + videoId) || offer.has("playlist") && items.contains("PLAYLIST:" + offer.get("playlist").getAsString());
    }

    /** A package of the main seed by its id or package_id. */
    private JsonObject pkg(String id) {
        for (JsonElement e : api.seed.getAsJsonArray("packages")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id) || o.get("package_id").getAsString().equals(id)) return o;
        }
        return null;
    }

    // ------------------------------------------------------------------ charging

    private synchronized ApiServer.Reply register(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        if (ApiServer.empty(a.msisdn)) return api.error("440", "Link a phone number to your account first");
        JsonObject pkg = pkg(String.valueOf(p.get("package_id")));
        if (pkg == null) return api.error("404", "Package not found");
        String id = pkg.get("id").getAsString(), name = pkg.get("name").getAsString();
        if (a.packages.contains(id)) return api.error("400", "You already use the " + name + " package");
        JsonObject extra = seed.getAsJsonObject("packages").getAsJsonObject(id);
        if (extra != null && extra.has("confirmSms")) {
            JsonObject body = ApiServer.body("201", "Send " + extra.get("smsContent").getAsString() + " to "
                    + seed.get("smsNumber").getAsString() + " to confirm the " + name + " package", null);
            body.addProperty("is_confirm_sms", "1");
            body.addProperty("number", seed.get("smsNumber").getAsString());
            body.addProperty("content", extra.get("smsContent").getAsString());
            return api.json(200, body);
        }
        if (!billing.charge(a.msisdn, "PACKAGE:" + id, pkg.get("price").getAsString())) return declined();
        a.packages.add(id);
        return api.envelope(200, "200", "You have registered the " + name + " package", null);
    }

    private synchronized ApiServer.Reply unregister(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        JsonObject pkg = pkg(String.valueOf(p.get("package_id")));
        if (pkg == null || !a.packages.remove(pkg.get("id").getAsString())) {
            return api.error("400", "You have not registered this package");
        }
        return api.envelope(200, "200", "The " + pkg.get("name").getAsString() + " package has been cancelled", null);
    }

    private synchronized ApiServer.Reply buy(Map<String, String> p, String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        if (ApiServer.empty(a.msisdn)) return api.error("440", "Link a phone number to your account first");
        String type = p.get("type"), id = p.get("item_id"), price = null;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("videos").entrySet()) {
            JsonObject offer = e.getValue().getAsJsonObject();
            if ("VOD".equals(type) && e.getKey().equals(id) && offer.has("price")) price = offer.get("price").getAsString();
            if ("PLAYLIST".equals(type) && offer.has("playlist") && offer.get("playlist").getAsString().equals(id)) {
                price = offer.get("playlistPrice").getAsString();
            }
        }
        if (price == null) return api.error("404", "This item is not for sale");
        String item = type + ":" + id;
        if (bought.getOrDefault(a.id, new HashSet<>()).contains(item)) return api.error("400", "You have already bought this");
        if (!billing.charge(a.msisdn, item, price)) return declined();
        bought.computeIfAbsent(a.id, k -> new HashSet<>()).add(item);
        return api.envelope(200, "200", "Purchase successful", null);
    }

    private ApiServer.Reply declined() {
        return api.error("402", "The carrier could not charge your account; please try again later");
    }

    private synchronized ApiServer.Reply joinPromotion(String bearer) {
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        JsonObject texts = seed.getAsJsonObject("promotion");
        if (!promotion.add(a.id)) return api.error("400", texts.get("again").getAsString());
        return api.envelope(200, "200", texts.get("joined").getAsString(), null);
    }
}
