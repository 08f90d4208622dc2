/*
 * Drives the home screen under Robolectric against the test server to check the Home tab's feed,
 * its category strip and the category pages. Each test starts from a reset server. start() builds
 * the activity and blocks until the feed has rows. The tests then read what is shown through
 * feed(), titles() and the Views helpers. Waits are bounded polls through TestSupport.runUntil, so
 * a slow load fails an assertion rather than hanging the run.
 */
package com.jalrolix.myclip_laos.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.dto.v2.Notification;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;
import com.jalrolix.myclip_laos.screen.v2.bundle.BundleFragment;
import com.jalrolix.myclip_laos.screen.v2.childbundle.ChildBundleFragment;
import com.jalrolix.myclip_laos.screen.v2.home.HomeTabFragment;
import com.jalrolix.myclip_laos.stub.HomeArea;
import com.jalrolix.myclip_laos.stub.PlayerArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Home tab's feed and browsing a category from its strip. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resetting before each test keeps data published or watch times stored by one test out of
        // the next.
        TestSupport.server().reset();
        Views.allowClicks();
    }

    private HomeBoxActivity start() {
        HomeBoxActivity home = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        // Waits up to 8000 ms for the feed to exist and hold at least one row. A failed wait fails
        // here, not later in a cast or a null dereference.
        assertTrue(TestSupport.runUntil(() -> feed(home) != null && Views.count(feed(home)) > 0, 8000));
        return home;
    }

    private static RecyclerView feed(HomeBoxActivity home) {
        Fragment tab = Views.top(home);
        // Returns null while the fragment on top is not the Home tab or has no child page yet, and
        // callers poll until it is not null. Only the first child fragment is looked at.
        if (!(tab instanceof HomeTabFragment) || tab.getChildFragmentManager().getFragments().isEmpty()) return null;
        Fragment page = tab.getChildFragmentManager().getFragments().get(0);
        // The page must also have its view, because the list is looked up inside it.
        return page instanceof ChildBundleFragment && page.getView() != null ? Views.list(page, R.id.bundle_recycler_view_v2) : null;
    }

    /** The titles the list's rows show, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a freshly created and bound holder instead of an attached child,
            // so rows scrolled off screen are read too. Every row type must contain
            // item_video_title_tv, or the cast or lookup fails.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.item_video_title_tv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void homeFeedPagesRefreshesShowsUnreadBadgeAndOpensAVideo() throws Exception {
        // Publishing happens before sign-in and start, so the app's first feed requests already
        // see this data.
        HomeArea.publish(TestSupport.server(), "12", "2", 12);
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        // The expected badge is counted straight from the notification API with the same header
        // and language the app sends. Each notification whose isRead is 0 adds one.
        List<Notification> inbox = ServiceBuilder.getService()
                .getListNotification(PrefManager.getHeader(context), "lo").execute().body().getResult().getNotifications();
        int unread = 0;
        for (Notification n : inbox) if (n.getIsRead() == 0) unread++;

        HomeBoxActivity home = start();
        home.findViewById(R.id.bottom_item_home).performClick();
        // After tapping Home, the first page shows exactly 10 rows. More are only asked for once
        // the list scrolls.
        assertTrue(TestSupport.runUntil(() -> feed(home) != null && Views.count(feed(home)) == 10, 8000));
        HomeTabFragment tab = (HomeTabFragment) Views.top(home);
        RecyclerView strip = Views.list(tab, R.id.tab_layout_home_video);
        // The strip holds three categories, one of them labelled Music.
        assertEquals(3, Views.count(strip));
        assertNotNull(Views.withText(strip, "Music"));
        assertEquals("Boat Racing Final", titles(feed(home)).get(0));
        TextView badge = home.findViewById(R.id.top_notification_tv);
        // The badge appears only after its own request completes, so it is polled for before its
        // text is compared.
        assertTrue(TestSupport.runUntil(() -> badge.isShown(), 5000));
        assertEquals(String.valueOf(unread), badge.getText().toString());

        // Scrolling to the end asks for the next page: 20 distinct videos.
        RecyclerView list = feed(home);
        // Position 9 is the last row of the first page, and reaching it loads the second page. The
        // set of titles has size 20 only if the two pages share no title.
        list.scrollToPosition(9);
        assertTrue(TestSupport.runUntil(() -> Views.count(list) == 20, 8000));
        assertEquals(20, new HashSet<>(titles(list)).size());

        // Pull to refresh loads the first page again.
        ((ChildBundleFragment) tab.getChildFragmentManager().getFragments().get(0)).onRefresh();
        // Refresh replaces the rows instead of appending, so the same list drops from 20 rows back
        // to 10.
        assertTrue(TestSupport.runUntil(() -> Views.count(list) == 10, 8000));

        // A tap on a video opens the player with it.
        list.scrollToPosition(0);
        // After scrolling back, the holder for position 0 only exists after a later layout pass,
        // so it is polled for before the click.
        assertTrue(TestSupport.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5000));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle(500);
        // The player fragment is reached through its static instance, and the tapped video's id
        // arrives as its "id" argument.
        assertEquals("106", TopVideoPlayerFragment.getInstance().getArguments().getString("id"));
    }

    @Test
    public void signedInFeedShowsContinueWatchingBeforeTheHotVideos() throws Exception {
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        // The watch time is stored before start(), so the first feed request already returns the
        // continue-watching row.
        PlayerArea.of(TestSupport.server()).watchTimes.put("11:101", 30L);
        List<String> titles = titles(feed(start()));
        assertEquals("Khene Sunrise", titles.get(0));
        assertEquals("Boat Racing Final", titles.get(1));
        // The continue-watching row counts among the 9 rows.
        assertEquals(9, titles.size());
    }

    @Test
    public void categoryOpensItsVideosWithTheEventPopupOnceADay() {
        HomeBoxActivity home = start();
        RecyclerView strip = Views.list(Views.top(home), R.id.tab_layout_home_video);
        // Position 2 is the third category in the strip. Its holder may not exist until layout, so
        // it is polled for.
        assertTrue(TestSupport.runUntil(() -> strip.findViewHolderForAdapterPosition(2) != null, 5000));
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_circle_image).performClick();
        // Waits up to 8000 ms for the category page to replace the Home tab and show rows.
        TestSupport.runUntil(() -> Views.top(home) instanceof BundleFragment && Views.count(Views.list(Views.top(home), R.id.bundle_recycler_view_v2)) > 0, 8000);
        BundleFragment bundle = (BundleFragment) Views.top(home);
        assertNotNull(Views.withText(bundle.getView(), "Sports"));
        assertEquals(3, Views.count(Views.list(bundle, R.id.bundle_recycler_view_v2)));
        assertNotNull(Views.withText(Views.list(bundle, R.id.bundle_recycler_view_v2), "Derby Goals"));
        // The event popup is found by its fragment tag and dismissed, so it does not cover the
        // strip on the second visit.
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        assertNotNull(popup);
        ((android.support.v4.app.DialogFragment) popup).dismiss();

        // Back, and the same category again today: no popup.
        home.onBackPressed();
        // Back restores the Home tab, and the strip reference from before is reused, so the second
        // tap opens the same category.
        TestSupport.settle(500);
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_circle_image).performClick();
        TestSupport.runUntil(() -> Views.top(home) instanceof BundleFragment && Views.count(Views.list(Views.top(home), R.id.bundle_recycler_view_v2)) > 0, 8000);
        TestSupport.settle(300);
        // The extra settle gives a popup time to be added. None under the tag after the second
        // visit is the once-a-day rule.
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("dialogFragment"));
    }
}
