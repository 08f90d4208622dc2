/*
 * Drives push delivery. The home screen starts MyRegistrationIntentService, which sends the device
 * token to the server. MyGcmListenerService then takes message intents shaped as the push service
 * sends them and either posts a notification or, while the app is in front, shows the home
 * screen's snackbar. background marks the process as cached so pushes reach the tray, push waits
 * for the posted notification, and stored reads the first notification saved in Realm. Each test
 * opens a notification by taking the last intent saved in its PendingIntent and delivering it to
 * the home activity or to NotificationHandleActivity.
 */
package com.jalrolix.myclip_laos.search;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.gcm.MyGcmListenerService;
import com.jalrolix.myclip_laos.gcm.MyRegistrationIntentService;
import com.jalrolix.myclip_laos.network.dto.NotificationResponseRealm;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.notification.NotificationHandleActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.stub.SearchArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import io.realm.Realm;

import static com.jalrolix.myclip_laos.TestSupport.find;
import static com.jalrolix.myclip_laos.TestSupport.tap;
import static com.jalrolix.myclip_laos.search.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w400dp-h2000dp")
public class PushTest {

    @Before
    public void setUp() {
        Screen.reset();
    }

    /** The app is in the background: its process is no longer in the foreground. */
    private static void background(Context context) {
        // The process list holds only this app, at IMPORTANCE_CACHED, so it does not count as in
        // front. The foreground test skips this step and gets a snackbar instead of a
        // notification.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** Hands a message to the app's listener service as the push service would; returns the posted notification. */
    private static Notification push(Context context, String message, String id, String type) {
        // message, id and type are the extras that the tests see come back as the notification
        // text and in the tap intent.
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "YOUR_GCM_SENDER_ID").putExtra("message", message).putExtra("id", id).putExtra("type", type);
        // Robolectric does not run services on its own, so the listener is created and given one
        // start command (flags 0, start id 1).
        Robolectric.buildService(MyGcmListenerService.class, receive).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertTrue("notification posted", TestSupport.runUntil(() -> notifications.size() > 0, 5000));
        // The newest notification is the last in the shadow's list, at index size − 1.
        return notifications.getAllNotifications().get(notifications.size() - 1);
    }

    private static NotificationResponseRealm stored() {
        Realm realm = Realm.getDefaultInstance();
        // Realm is emptied by Screen.reset, so index 0 is the first notification stored since the
        // test began; the call throws if none was stored.
        NotificationResponseRealm n = realm.where(NotificationResponseRealm.class).findAll().get(0);
        realm.close();
        return n;
    }

    /** The home screen registers the token with the server; a push becomes a notification whose tap opens the item. */
    @Test
    public void registerThenOpenPushedChannel() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        TestSupport.signIn(app, "02055510002", "bob-pass-22");
        ActivityController<HomeBoxActivity> controller = home();
        HomeBoxActivity home = controller.get();
        // Robolectric only records started services, so the registration service is taken from the
        // recorded start and run by hand below.
        Intent register = shadowOf(home).getNextStartedService();
        assertEquals(MyRegistrationIntentService.class.getName(), register.getComponent().getClassName());
        Robolectric.buildIntentService(MyRegistrationIntentService.class, register).create().startCommand(0, 1);
        // Fetches the token the same way the service does, to look it up on the server.
        String token = InstanceID.getInstance(home).getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        SearchArea area = SearchArea.of(TestSupport.server());
        // Waits until the server records that token against account 2.
        assertTrue("token sent", TestSupport.runUntil(() -> Integer.valueOf(2).equals(area.clientAccount(token)), 5000));
        // The service notes in preferences that the token reached the server.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean(MyRegistrationIntentService.SENT_TOKEN_TO_SERVER, false));

        background(home);
        Notification shown = push(home, "Mekong Sports went live", "13", "CHANNEL");
        assertEquals("Mekong Sports went live", shown.extras.getString(Notification.EXTRA_TEXT));
        // one unread in Bob's inbox when the home screen opened, plus the push
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(home).getInt("NOTIFICATION_NEW_COUNT", 0));
        // The PendingIntent may hold a stack of intents; the last is the one that comes to the
        // front when the notification is tapped.
        Intent[] stack = shadowOf(shown.contentIntent).getSavedIntents();
        Intent tap = stack[stack.length - 1];
        assertEquals(HomeBoxActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("CHANNEL", tap.getStringExtra("notification"));
        // realm_id carries the stored notification's date, and the test matches it against that
        // record.
        assertEquals(stored().getDate(), tap.getLongExtra("realm_id", 0));

        // Delivering the tap to the running activity as a new intent opens the channel and marks
        // the stored record read.
        controller.newIntent(tap);
        shown(home, ChannelFragment.class);
        assertTrue(stored().isRead());
    }

    /** Tapped pushes of a film, a live channel and a user playlist open the player on their item (the playlist's first). */
    @Test
    public void pushedFilmLiveAndPlaylistOpenThePlayer() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        TestSupport.signIn(app, "02055510002", "bob-pass-22");
        ActivityController<HomeBoxActivity> controller = home();
        background(app);
        // Each entry holds the pushed id, its type and the title the player must show.
        for (String[] p : new String[][]{{"103", "FILM", "Tuk-tuk Troubles"}, {"101", "LIVETV", "Khene Sunrise"},
                {"202", "USER_PLAYLIST", "Sticky Rice Stand-up"}}) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll(); // the tray shows this push alone
            Intent[] stack = shadowOf(push(app, "New: " + p[2], p[0], p[1]).contentIntent).getSavedIntents();
            controller.newIntent(stack[stack.length - 1]);
            // p[1] names the failing type in the report.
            assertTrue(p[1], TestSupport.runUntil(() -> {
                // The title view may not exist until the player has opened, hence the null check.
                android.widget.TextView name = controller.get().findViewById(com.jalrolix.myclip_laos.R.id.content_video_name_tv);
                return name != null && p[2].contentEquals(name.getText());
            }, 8000));
        }
    }

    /** Two pushes in the tray each open their own item. */
    @Test
    public void twoPushesEachKeepTheirItem() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        TestSupport.signIn(app, "02055510002", "bob-pass-22");
        home();
        background(app);
        Notification first = push(app, "New: Khene Sunrise", "101", "VOD");
        push(app, "New: Tuk-tuk Troubles", "103", "VOD");
        // Both notifications stay in the tray, so the second push did not replace the first.
        assertTrue(TestSupport.runUntil(() -> shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size() == 2, 5000));
        Intent[] stack = shadowOf(first.contentIntent).getSavedIntents();
        // The first notification's tap intent still carries its own id, 101, after the second
        // push.
        assertEquals("101", stack[stack.length - 1].getStringExtra("id"));
    }

    /** A push while the app is open shows its message on the home screen's snackbar. */
    @Test
    public void pushInTheForegroundShowsOnTheHomeScreen() {
        HomeBoxActivity home = home().get();
        // Sent with the app in front and without background(), so no notification is expected.
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "New clip from Laugh Lao")
                .putExtra("id", "12").putExtra("type", "CHANNEL");
        Robolectric.buildService(MyGcmListenerService.class, receive).create().startCommand(0, 1);
        android.widget.TextView snack = home.findViewById(com.jalrolix.myclip_laos.R.id.txt_snack_title);
        assertTrue(TestSupport.runUntil(() -> "New clip from Laugh Lao".equals(snack.getText().toString()), 5000));
        // Nothing reaches the tray while the app is in front.
        assertEquals(0, shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** A link push opens NotificationHandleActivity, which marks it read and views the address (given without scheme). */
    @Test
    public void linkPushOpensTheAddress() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        background(app);
        // For a LINK push the id carries an address without a scheme.
        Notification shown = push(app, "Festival tickets", "myclip.example/festival", "LINK");
        Intent tap = shadowOf(shown.contentIntent).getSavedIntents()[shadowOf(shown.contentIntent).getSavedIntents().length - 1];
        assertEquals(NotificationHandleActivity.class.getName(), tap.getComponent().getClassName());
        // setup runs the handler, which marks the stored record read and starts a view intent.
        NotificationHandleActivity handler = Robolectric.buildActivity(NotificationHandleActivity.class, tap).setup().get();
        Intent view = shadowOf(handler).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The handler adds the http scheme to the given address.
        assertEquals("http://myclip.example/festival", view.getDataString());
        assertTrue(stored().isRead());
    }
}
