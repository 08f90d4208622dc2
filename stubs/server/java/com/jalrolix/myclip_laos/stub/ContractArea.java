// Stand-in for the API's creator contract (contract/*), earnings (account/report-user-upload*) and event (event/*) endpoints.
package com.jalrolix.myclip_laos.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each account has an uploader state (load-infomation's status: 0 none, 1 waiting for review,
 * 2 approved, 3 refused) and at most one revenue-share contract, made by contract/personal-infomation.
 * The contract's own status: 0 personal details in, payment details missing; 1 waiting for review
 * (after contract/account); 2 approved; 3 refused with a reason. contract/contract reopens a
 * waiting ("modify-contract") or refused ("change-failure-contract") contract to status 0.
 * Seeded from contract-seed.json beside seed.json, which also holds earnings and the event.
 */
class ContractArea implements ApiServer.Area {
    private static final int PRIZE_PAGE = 10;

    private final ApiServer api;
    private final Map<Integer, JsonObject> records = new HashMap<>();   // account id -> {id, status, contract}
    private JsonObject seed;
    private int nextId;

    ContractArea(ApiServer api) {
        this.api = api;
    }

    @Override
    public void reset() {
        records.clear();
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty(
                    "myclip.api.contractSeed", "stubs/server/contract-seed.json"))), StandardCharsets.UTF_8);
            seed = new JsonParser().parse(text.replace("{base}", String.valueOf(api.baseUrl))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("records")) records.put(e.getAsJsonObject().get("account").getAsInt(), e.getAsJsonObject().deepCopy());
        nextId = 600;
    }

    @Override
    public ApiServer.Reply route(String request, Map<String, String> p, String bearer) {
        if (!request.contains("contract/") && !request.contains("event/") && !request.contains("report-user-upload")) return null;
        if (seed == null) reset();
        ApiServer.Account a = api.account(bearer);
        switch (request) {
            case "GET contract/load-infomation": return a == null ? api.unauthorized(bearer) : loadInformation(a, p, bearer);
            case "GET contract/condition": return a == null ? api.unauthorized(bearer) : condition(a);
            case "POST contract/get-otp": return api.pushOtp(p, bearer);
            case "POST contract/personal-infomation": return a == null ? api.unauthorized(bearer) : personalInformation(a, p);
            case "POST contract/account": return a == null ? api.unauthorized(bearer) : account(a, p);
            case "POST contract/contract": return a == null ? api.unauthorized(bearer) : reopen(a, p.get("action-contract"));
            case "GET account/report-user-upload": return a == null ? api.unauthorized(bearer) : earnings(a, 0, ApiServer.intParam(p, "limit", 12), true);
            case "GET account/report-user-upload-history":
                return a == null ? api.unauthorized(bearer) : earnings(a, ApiServer.intParam(p, "offset", 0), ApiServer.intParam(p, "limit", 12), false);
            case "GET event/load-config": return api.ok(eventConfig());
            case "GET event/get-points": return a == null ? api.unauthorized(bearer) : points(a);
            case "GET event/get-report-by-range": return weekPrizes(p);
            case "GET event/get-report-by-month": return monthPrizes(p);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ contract

    private JsonObject record(ApiServer.Account a) {
        return records.computeIfAbsent(a.id, id -> {
            JsonObject r = new JsonObject();
            r.addProperty("id", 0);
            r.addProperty("status", 0);
            return r;
        });
    }

    private JsonObject contract(ApiServer.Account a) {
        JsonElement c = record(a).get("contract");
        return c == null || c.isJsonNull() ? null : c.getAsJsonObject();
    }

    /** The uploader's state and details (the uploader details of account/account-infomation when given). */
    private ApiServer.Reply loadInformation(ApiServer.Account a, Map<String, String> p, String bearer) {
        JsonObject r = record(a), o = new JsonObject();
        o.addProperty("name", a.fullname);
        o.addProperty("msisdn", a.msisdn);
        JsonObject details = new JsonParser().parse(new String(api.route("GET account/account-infomation", p, bearer).body,
                StandardCharsets.UTF_8)).getAsJsonObject();
        if ("200".equals(details.get(ApiServer.CODE).getAsString())) {
            for (Map.Entry<String, JsonElement> e : details.getAsJsonObject(ApiServer.RESULT).entrySet()) {
                if (!"account".equals(e.getKey())) o.add(e.getKey(), e.getValue());
            }
        }
        o.add("id", r.get("id"));
        o.add("status", r.get("status"));
        o.addProperty("isHasVideo", hasVideo(a) ? 1 : 0);
        return api.ok(o);
    }

    private boolean hasVideo(ApiServer.Account a) {
        for (ApiServer.Area area : api.areas) if (area instanceof UploadArea) return ((UploadArea) area).hasVideo(a);
        return false;
    }

    private ApiServer.Reply condition(ApiServer.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("condition", seed.get("condition").getAsString());
        o.add("contract", contract(a));
        return api.ok(o);
    }

    /** Personal and ID card details; the phone number is confirmed with the OTP of contract/get-otp. */
    private ApiServer.Reply personalInformation(ApiServer.Account a, Map<String, String> p) {
        JsonObject contract = contract(a);
        if (contract != null && contract.get("status").getAsInt() != 0 && contract.get("status").getAsInt() != 3) {
            return api.error("400", "Your contract is under review or already approved");
        }
        for (String field : new String[]{"name", "email", "id_card_number", "id_card_created_at", "id_card_created_by", "msisdn", "otp"}) {
            if (ApiServer.empty(p.get(field))) return api.error("400", "Please fill in " + field.replace('_', ' '));
        }
        if (!p.get("email").matches("^(.+)@(.+)$")) return api.error("400", "Invalid email address");
        if (!parses(p.get("id_card_created_at"), "dd/MM/yyyy")) return api.error("400", "Invalid ID card date");
        if (ApiServer.empty(p.get("id_card_image_frontside")) || ApiServer.empty(p.get("id_card_image_backside"))) {
            return api.error("400", "Please add both sides of your ID card");
        }
        String key = ApiServer.phoneKey(p.get("msisdn"));
        String[] sent = api.otps.get(key);
        if (sent == null || Long.parseLong(sent[1]) <= api.now() || !sent[0].equals(p.get("otp").trim())) {
            return api.error("400", "The OTP is incorrect or has expired");
        }
        api.otps.remove(key);
        JsonObject r = record(a);
        if (contract == null) {
            if (r.get("id").getAsInt() == 0) r.addProperty("id", nextId++);
            contract = new JsonObject();
            contract.add("id", r.get("id"));
            r.add("contract", contract);
        }
        for (String field : new String[]{"name", "email", "id_card_number", "id_card_created_at", "id_card_created_by", "msisdn"}) {
            contract.addProperty(field, p.get(field).trim());
        }
        String id = contract.get("id").getAsString();
        contract.addProperty("card_image_frontside", api.baseUrl + "img/contract-" + id + "-front-" + p.get("id_card_image_frontside").length() + ".png");
        contract.addProperty("card_image_backside", api.baseUrl + "img/contract-" + id + "-back-" + p.get("id_card_image_backside").length() + ".png");
        contract.addProperty("status", 0);
        contract.remove("reason");
        if (r.get("status").getAsInt() != 2) r.addProperty("status", 1);
        return api.ok(null);
    }

    /** Payment details: a bank account (payment_type 1) or a mobile money number (payment_type 2). */
    private ApiServer.Reply account(ApiServer.Account a, Map<String, String> p) {
        JsonObject contract = contract(a);
        if (contract == null || contract.get("status").getAsInt() != 0) {
            return api.error("400", contract == null ? "Please send your personal information first" : "Your contract is under review or already approved");
        }
        String type = String.valueOf(p.get("payment_type")).trim();
        if ("1".equals(type)) {
            if (ApiServer.empty(p.get("account_number")) || ApiServer.empty(p.get("bank_name"))) {
                return api.error("400", "Please enter the account number and the bank name");
            }
        } else if ("2".equals(type)) {
            if (!ApiServer.phoneKey(p.get("payment_mobile_number")).matches("\\d{8,12}")) return api.error("400", "Invalid phone number");
        } else {
            return api.error("400", "Unknown payment type");
        }
        contract.addProperty("payment_type", type);
        for (String field : new String[]{"tax_code", "account_number", "bank_name", "bank_department", "address"}) {
            contract.addProperty(field, "1".equals(type) && p.get(field) != null ? p.get(field).trim() : "");
        }
        contract.addProperty("msisdn_pay", "2".equals(type) ? p.get("payment_mobile_number").trim() : "");
        contract.addProperty("status", 1);
        return api.ok(null);
    }

    private ApiServer.Reply reopen(ApiServer.Account a, String action) {
        JsonObject contract = contract(a);
        int wanted = "modify-contract".equals(action) ? 1 : "change-failure-contract".equals(action) ? 3 : -1;
        if (wanted < 0) return api.error("400", "Unknown action");
        if (contract == null || contract.get("status").getAsInt() != wanted) {
            return api.error("400", wanted == 1 ? "Only a contract under review can be changed" : "Only a refused contract can be sent again");
        }
        contract.addProperty("status", 0);
        contract.remove("reason");
        return api.ok(null);
    }

    // ------------------------------------------------------------------ earnings

    /** The account's months, newest first; the first page also gives this month's revenue and the hint. */
    private ApiServer.Reply earnings(ApiServer.Account a, int offset, int limit, boolean first) {
        JsonObject all = seed.getAsJsonObject("earnings");
        JsonArray months = all.getAsJsonObject("accounts").getAsJsonArray(String.valueOf(a.id));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = months == null ? -1 : months.size() - 1; i >= 0; i--) {
            JsonObject m = months.get(i).getAsJsonObject(), row = new JsonObject();
            long revenue = m.get("revenue").getAsLong();
            row.addProperty("month", m.get("month").getAsString());
            row.addProperty("revenue", String.valueOf(revenue));
            row.addProperty("revenue_str", String.format("%,d", revenue));
            row.addProperty("status", m.get("paid").getAsBoolean() ? "Paid" : "Pending");
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        if (first) {
            long current = rows.isEmpty() ? 0 : rows.get(0).get("revenue").getAsLong();
            o.addProperty("hintMessage", all.get("hint").getAsString());
            o.addProperty("currentRevenue", String.valueOf(current));
            o.addProperty("currentRevenueStr", String.format("%,d", current));
        }
        o.add("histories", ApiServer.page(rows, offset, limit));
        return api.ok(o);
    }

    // ------------------------------------------------------------------ event

    private JsonObject event() {
        return seed.getAsJsonObject("event");
    }

    private JsonObject eventConfig() {
        JsonObject o = new JsonObject();
        o.addProperty("rule", event().get("rule").getAsString());
        o.addProperty("terms-condition", event().get("terms").getAsString());
        o.addProperty("start_event_date", event().get("start").getAsString());
        o.add("event_month_range", event().get("months"));
        return o;
    }

    /** Points per kind of activity at the event's rates: watched, followed and packages from the account, the rest counted. */
    private ApiServer.Reply points(ApiServer.Account a) {
        JsonObject rates = event().getAsJsonObject("rates");
        JsonObject counted = event().getAsJsonObject("activity").getAsJsonObject(String.valueOf(a.id));
        Map<String, Integer> count = new HashMap<>();
        count.put("watch", a.history.size());
        count.put("follow", a.follows.size());
        count.put("register", a.packages.size());
        JsonObject o = new JsonObject();
        long total = 0;
        for (Map.Entry<String, JsonElement> rate : rates.entrySet()) {
            String kind = rate.getKey();
            int n = count.containsKey(kind) ? count.get(kind) : counted != null && counted.has(kind) ? counted.get(kind).getAsInt() : 0;
            long points = (long) n * rate.getValue().getAsInt();
            o.addProperty(kind + "_point", String.valueOf(points));
            total += points;
        }
        o.addProperty("total_point", String.valueOf(total));
        o.addProperty("report_at", new SimpleDateFormat("dd/MM/yyyy").format(api.now()));
        return api.ok(o);
    }

    /** Weekly prizes given between from_date and to_date (dd/MM/yyyy), newest first, ten a page. */
    private ApiServer.Reply weekPrizes(Map<String, String> p) {
        SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy"), iso = new SimpleDateFormat("yyyy-MM-dd");
        in.setLenient(false);
        String from, to;
        try {
            from = iso.format(in.parse(String.valueOf(p.get("from_date"))));
            to = iso.format(in.parse(String.valueOf(p.get("to_date"))));
        } catch (ParseException e) {
            return api.error("400", "Please choose a valid date range");
        }
        if (from.compareTo(to) > 0) return api.error("400", "The start date is after the end date");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : event().getAsJsonArray("weekPrizes")) {
            String date = e.getAsJsonObject().get("date").getAsString();
            if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) rows.add(0, prize(e.getAsJsonObject()));
        }
        return prizePage(rows, ApiServer.intParam(p, "page", 1), PRIZE_PAGE, p.get("from_date"), p.get("to_date"));
    }

    private ApiServer.Reply monthPrizes(Map<String, String> p) {
        String month = p.get("month_report");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : event().getAsJsonArray("monthPrizes")) {
            if (e.getAsJsonObject().get("month").getAsString().equals(month)) rows.add(prize(e.getAsJsonObject()));
        }
        return prizePage(rows, ApiServer.intParam(p, "page", 1), Math.max(1, ApiServer.intParam(p, "limit", PRIZE_PAGE)), null, null);
    }

    private static JsonObject prize(JsonObject e) {
        JsonObject o = new JsonObject();
        o.add("price_name", e.get("price_name"));
        o.add("msisdn", e.get("msisdn"));
        return o;
    }

    private ApiServer.Reply prizePage(List<JsonObject> rows, int page, int size, String from, String to) {
        page = Math.max(1, page);
        JsonObject body = ApiServer.body("200", "Success", ApiServer.page(rows, (page - 1) * size, size));
        body.addProperty("current_page", page);
        body.addProperty("total_page", (rows.size() + size - 1) / size);
        if (from != null) body.addProperty("from_date", from);
        if (to != null) body.addProperty("to_date", to);
        return api.json(200, body);
    }

    private static boolean parses(String text, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            f.parse(text.trim());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
