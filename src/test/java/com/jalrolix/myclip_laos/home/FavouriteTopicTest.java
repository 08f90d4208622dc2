/*
 * Robolectric tests for choosing followed channels. One path runs through FavouriteTopicActivity,
 * started by the splash screen for a returning user. The other runs through
 * SelectCategoryFragment, opened from the last item of HomeTabFragment's followed-channels strip.
 * followed() reads the server's follow list through the app's own service, so each test checks
 * what was saved and not only the screen. Reloads counts the follow-list reload events posted on
 * EventBus, and it is registered only around the save. Each test starts from a reset server.
 */
package com.jalrolix.myclip_laos.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.dto.AuthenData;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.account.favouritetopic.FavouriteTopicActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.splash.SplashActivity;
import com.jalrolix.myclip_laos.screen.v2.choose_category.SelectCategoryFragment;
import com.jalrolix.myclip_laos.screen.v2.home.HomeTabFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing favourite channels, at the start and from the home strip. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTopicTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server().reset();
        Views.allowClicks();
    }

    /** The channel ids the server keeps as followed by the signed-in user, in order. */
    private List<String> followed() throws Exception {
        // The request passes language "lo" and an empty third argument, and the ids are returned
        // in the order the server lists them.
        List<String> ids = new ArrayList<>();
        for (FollowChannel c : ServiceBuilder.getService().getFollowContent(PrefManager.getHeader(context), "lo", "")
                .execute().body().getResult().getmChannelFollow().getmFlFollowChannels()) ids.add(c.getId());
        return ids;
    }

    /** Alice's home with the followed-channels strip (HomeTabFragment type 1); its last item opens the choice. */
    private HomeBoxActivity openFromStrip() throws Exception {
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        HomeBoxActivity home = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        // Alice's home gets a HomeTabFragment with "type" set to 1, tagged "channels" so strip()
        // can find it by that tag.
        home.addOrReplaceFragment(new HomeTabFragment(), args, false, "channels");
        // Four items are expected. Alice follows channels 11 and 12, and position 3, the last
        // item, holds the plus button.
        assertTrue(TestSupport.runUntil(() -> strip(home) != null && Views.count(strip(home)) == 4, 8000));
        RecyclerView strip = strip(home);
        strip.scrollToPosition(3);
        // The list is scrolled first because a view holder exists only for a bound position.
        assertTrue(TestSupport.runUntil(() -> strip.findViewHolderForAdapterPosition(3) != null, 5000));
        strip.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_circle_image_plus).performClick();
        // The choice screen counts as open only once its channel list contains "Mekong Sports".
        assertTrue(TestSupport.runUntil(() -> Views.top(home) instanceof SelectCategoryFragment
                && Views.withText(Views.top(home).getView(), "Mekong Sports") != null, 8000));
        return home;
    }

    private static RecyclerView strip(HomeBoxActivity home) {
        HomeTabFragment tab = (HomeTabFragment) home.getSupportFragmentManager().findFragmentByTag("channels");
        // Returns null until the tagged fragment exists and has a view, so waits can call it
        // early.
        return tab == null || tab.getView() == null ? null : Views.list(tab, R.id.tab_layout_home_video);
    }

    /** Counts the follow-list reloads posted. */
    public static class Reloads {
        int count;

        @Subscribe
        public void on(FollowListEvent event) {
            // Only RELOAD_DATA_FOLLOW actions are counted. Other FollowListEvent actions are
            // ignored.
            if (event.getAction() == FollowListEvent.Action.RELOAD_DATA_FOLLOW) count++;
        }
    }

    @Test
    public void topicsChosenAtStartAreSavedThenHomeOpens() throws Exception {
        // Bob, who follows no channel yet, comes back after his access token has expired.
        AuthenData bob = TestSupport.signIn(context, "02055510002", "bob-pass-22");
        PrefManager.saveUserInfo(context, bob.getAccessToken(), bob.getRefressToken(), bob.getFullname(), bob.getMsisdn(),
                -10L, bob.getUserId(), bob.getDescription(), bob.getAvatarImage(), bob.getCoverImage());
        PrefManager.saveWelcomeShowed(context);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait uses peek so the intent stays queued for the get that follows.
        assertTrue(TestSupport.runUntil(() -> shadowOf(splash).peekNextStartedActivityForResult() != null, 8000));
        Intent intent = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(FavouriteTopicActivity.class.getName(), intent.getComponent().getClassName());

        // The topic activity is built from the captured intent so it receives the same extras the
        // splash screen sent.
        FavouriteTopicActivity topics = Robolectric.buildActivity(FavouriteTopicActivity.class, intent).setup().get();
        View root = topics.getWindow().getDecorView();
        assertTrue(TestSupport.runUntil(() -> Views.withText(root, "Mekong Sports") != null, 8000));
        Views.tap(root, "Mekong Sports", R.id.llItemSelectCategory);
        TestSupport.settle(300);
        // The header's right button saves the choice and finishes the activity. Bob then follows
        // exactly channel "13".
        topics.findViewById(R.id.frame_header_right).performClick();
        assertTrue(TestSupport.runUntil(topics::isFinishing, 8000));
        assertEquals(java.util.Collections.singletonList("13"), followed());

        // Returning RESULT_OK to the splash screen makes it start HomeBoxActivity next.
        shadowOf(splash).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(HomeBoxActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unfollowingFromTheStripSavesAndReloadsTheStrip() throws Exception {
        HomeBoxActivity home = openFromStrip();
        // The current adapter is kept, so a new adapter set on the strip after the save can be
        // detected.
        RecyclerView.Adapter before = strip(home).getAdapter();
        Reloads reloads = new Reloads();
        // The counter is registered only after the strip is open, so that only the save's events
        // are counted, and it is unregistered before the asserts.
        EventBus.getDefault().register(reloads);
        View screen = Views.top(home).getView();
        // Tapping a followed channel clears it, which leaves only "11" of Alice's two follows.
        Views.tap(screen, "Laugh Lao", R.id.llItemSelectCategory);
        TestSupport.settle(300);
        screen.findViewById(R.id.frame_header_right).performClick();
        assertTrue(TestSupport.runUntil(() -> Views.top(home) instanceof HomeTabFragment, 8000));
        EventBus.getDefault().unregister(reloads);
        assertEquals(java.util.Collections.singletonList("11"), followed());
        // Exactly one reload event must be posted for a single save.
        assertEquals(1, reloads.count);
        // HomeEvent.RELOAD_MENU: the strip is filled again from the server.
        assertTrue(TestSupport.runUntil(() -> strip(home).getAdapter() != before, 8000));
    }

    @Test
    public void unsavedChoiceAsksBeforeLeavingAndSavingNeedsTheNetwork() throws Exception {
        HomeBoxActivity home = openFromStrip();
        View screen = Views.top(home).getView();
        Views.tap(screen, "Mekong Sports", R.id.llItemSelectCategory);
        TestSupport.settle(300);

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, saving shows the no_network_popup toast and the choice screen
        // stays on top.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.findViewById(R.id.frame_header_right).performClick();
        TestSupport.settle(300);
        assertEquals(context.getString(R.string.no_network_popup), ShadowToast.getTextOfLatestToast());
        assertTrue(Views.top(home) instanceof SelectCategoryFragment);
        // A connected Wi-Fi network is restored so the following back press and server reads have
        // a network.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));

        // Back with a change asks first; leaving without saving keeps the follows.
        home.onBackPressed();
        TestSupport.settle(300);
        // The confirmation is the DialogFragment tagged "dialogFragment", and its view holds the
        // save-changes message.
        View popup = ((android.support.v4.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialogFragment")).getView();
        assertNotNull(Views.withText(popup, context.getString(R.string.msg_confirm_save_changes)));
        popup.findViewById(R.id.tvCancel).performClick();
        assertTrue(TestSupport.runUntil(() -> Views.top(home) instanceof HomeTabFragment, 5000));
        // Cancel leaves without saving, so the server still lists "11" and "12" and the tap on
        // "Mekong Sports" was not stored.
        assertEquals(java.util.Arrays.asList("11", "12"), followed());
    }
}
