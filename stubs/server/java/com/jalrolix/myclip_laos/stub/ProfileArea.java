// Stand-in for the API's per-user settings behind the profile tab: account/toggle-notification.
package com.jalrolix.myclip_laos.stub;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Push notifications are on for every account until it turns them off; each toggle-notification
 * flips the signed-in account's flag and answers with the new state.
 */
public class ProfileArea implements ApiServer.Area {

    private final ApiServer api;
    private final Set<Integer> notificationsOff = new HashSet<>();   // account ids

    ProfileArea(ApiServer api) {
        this.api = api;
    }

    @Override
    public ApiServer.Reply route(String request, Map<String, String> p, String bearer) {
        if (!request.equals("POST account/toggle-notification")) return null;
        ApiServer.Account a = api.account(bearer);
        if (a == null) return api.unauthorized(bearer);
        boolean wasOn = !notificationsOff.remove(a.id);
        if (wasOn) notificationsOff.add(a.id);
        JsonObject o = new JsonObject();
        o.addProperty("isNotification", !wasOn);
        return api.envelope(200, "200", wasOn ? "Notifications are off" : "Notifications are on", o);
    }

    /** This server's profile area. */
    public static ProfileArea of(ApiServer api) {
        for (ApiServer.Area area : api.areas) if (area instanceof ProfileArea) return (ProfileArea) area;
        throw new IllegalStateException("No profile area");
    }

    /** Whether this account gets push notifications. */
    public boolean notifies(int accountId) {
        synchronized (api) {
            return !notificationsOff.contains(accountId);
        }
    }

    @Override
    public void reset() {
        notificationsOff.clear();
    }
}
