/*
 * Exercises the channel screens reached from HomeBoxActivity under Robolectric, against
 * TestSupport's server. Each test resets the server, usually signs in a seeded account, builds the
 * home activity, then navigates by clicking bottom tabs, list rows and buttons. Screens load
 * asynchronously, so the helpers poll with runUntil until a fragment is on top or a RecyclerView
 * holds enough items, then lay the recycler out so its rows exist as child views. Effects are
 * checked both on screen and by calling the API through ServiceBuilder, such as followed channel
 * ids or a channel's detail.
 */
package com.jalrolix.myclip_laos.channels;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.dto.v2.BoxChannelV2;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Channel page, following, the Follow tab, my related channels, editing my channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    /**
     * The application context, used for sign-in, strings and direct API calls; it outlives each
     * test's activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The running test's home activity, set by start or by the guest tests.
     */
    private HomeBoxActivity home;
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy; it is null when a
     * test built no activity.
     */
    private org.robolectric.android.controller.ActivityController<HomeBoxActivity> controller;

    @Before
    public void setUp() {
        // Each test starts from the server's seeded data, so follows and edits made by one test do
        // not leak into the next.
        TestSupport.server().reset();
    }

    /** The screens of a test go, so their lists ask the server nothing during the next test. */
    @org.junit.After
    public void tearDown() {
        // The null check covers tests that failed before building the activity.
        if (controller != null) controller.pause().stop().destroy();
    }

    private void start(String user, String password) throws Exception {
        // Signing in before the activity is built means it starts with a saved session; settle
        // then gives its first loads 500 ms.
        TestSupport.signIn(context, user, password);
        home = (controller = Robolectric.buildActivity(HomeBoxActivity.class).setup()).get();
        TestSupport.settle(500);
    }

    private Fragment top() {
        // The fragment shown in the main content frame; callers read it again after each
        // navigation instead of keeping an old reference.
        return home.getSupportFragmentManager().findFragmentById(R.id.common_content_frame);
    }

    /** The recycler with this id inside the view, once it shows at least n rows. */
    private RecyclerView list(View root, int id, int n) {
        // A one-element array lets the lambda hand the recycler it found back to this method.
        RecyclerView[] rv = new RecyclerView[1];
        // The message names the id's resource entry, so a timeout tells which list never filled.
        assertTrue("list " + context.getResources().getResourceEntryName(id), TestSupport.runUntil(() -> {
            View v = root.findViewById(id);
            // The id may name the recycler itself or a wrapper around one; a missing view just
            // keeps the poll going.
            rv[0] = v instanceof RecyclerView ? (RecyclerView) v : v == null ? null : find(v);
            // Keeps polling until the adapter has at least n items; with n = 3, a list that first
            // reports 0 items is waited through.
            if (rv[0] == null || rv[0].getAdapter() == null || rv[0].getAdapter().getItemCount() < n) return false;
            // Measuring at exactly 1080 wide and at most 4000 high, then laying out, makes the
            // recycler bind rows as children, which texts, row and getChildAt read; only rows that
            // fit in that height become children.
            rv[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv[0].layout(0, 0, 1080, 4000);
            return true;
        }, 8000));
        return rv[0];
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null if there is
     * none.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Reads the view with this id from each laid-out row in child order; rows without that view
     * add nothing.
     */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private List<String> followedIds() throws Exception {
        // Asks the server directly, with the saved auth header, and returns the ids in the order
        // the server gives them.
        BoxChannelV2 box = ServiceBuilder.getService().getListFollowChannel(
                com.jalrolix.myclip_laos.common.pref.PrefManager.getHeader(context), "en", 20, 0, 0)
                .execute().body().getResult();
        List<String> ids = new ArrayList<>();
        for (FollowChannel c : box.getmFlFollowChannels()) ids.add(c.getId());
        return ids;
    }

    @Test
    public void followTabShowsFollowedChannelsAndTheirVideos() throws Exception {
        start("02055510001", "alice-pass-1");
        TestSupport.click(home.findViewById(R.id.bottom_item_theo_doi));
        TestSupport.settle(300);
        View follow = top().getView();
        // This account follows exactly two channels, so the avatar strip has two items.
        assertEquals(2, list(follow, R.id.rcvAvataFollow, 2).getAdapter().getItemCount());
        RecyclerView videos = list(follow, R.id.rcvPostFollow, 1);
        assertTrue(videos.getAdapter().getItemCount() > 0);

        // See more replaces the tab with the full follow list, which is read from the new top
        // fragment.
        TestSupport.click(follow.findViewById(R.id.tvSeeMoreFollow));
        TestSupport.settle(300);
        RecyclerView channels = list(top().getView(), R.id.rcvListFollow, 2);
        assertTrue(texts(channels, R.id.tvTitleChannel).contains("Laugh Lao"));
    }

    /** Presses the first (OK) button of the confirmation popup. */
    private void confirm() {
        // Waits for the popup fragment and gives it 200 ms to lay out before clicking tvOk, whose
        // view would not exist earlier.
        assertTrue(TestSupport.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag("dialogFragment") != null, 5000));
        TestSupport.settle(200);
        TestSupport.click(home.getSupportFragmentManager().findFragmentByTag("dialogFragment").getView().findViewById(R.id.tvOk));
    }

    /** Opens the channel page from a followed channel's avatar on the Follow tab. */
    private ChannelFragment openFollowedChannel(int index) {
        // Switches to the Follow tab each time, so it works from any screen.
        TestSupport.click(home.findViewById(R.id.bottom_item_theo_doi));
        TestSupport.settle(300);
        // Waits for index + 1 avatars so the child at index exists; index 1 needs 2.
        RecyclerView avatars = list(top().getView(), R.id.rcvAvataFollow, index + 1);
        TestSupport.click(avatars.getChildAt(index));
        // Returns only once the channel page has replaced the Follow tab and has a view.
        assertTrue(TestSupport.runUntil(() -> top() instanceof ChannelFragment && top().getView() != null, 5000));
        return (ChannelFragment) top();
    }

    @Test
    public void channelPageShowsHeaderBestVideosAndRelatedChannels() throws Exception {
        start("02055510001", "alice-pass-1");
        ChannelFragment channel = openFollowedChannel(0);
        View page = channel.getView();
        ViewPager pager = page.findViewById(R.id.view_pager_chanel);
        // The channel pager has five tabs, addressed through ChannelFragment's constants.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Vientiane Beats", ((TextView) page.findViewById(R.id.toolbar_channel).findViewById(R.id.title_header_tv)).getText().toString());
        // home tab: header plus the newest and most viewed blocks
        RecyclerView homeTab = list(channelTab(channel, 0), R.id.rcv_playlist, 3);
        // Row 0 of the home tab is the channel header, which shows the channel's name.
        assertEquals("Vientiane Beats", ((TextView) homeTab.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        // related tab of channel 11: channel 12
        channel.setCurrent(ChannelFragment.CHANNEL);
        // setCurrent switches the pager, and settle lets the related page build its view and ask
        // for its list.
        TestSupport.settle(300);
        RecyclerView related = list(channelTab(channel, ChannelFragment.CHANNEL), R.id.rcv_channel_related, 1);
        // Comparing against a one-item list also checks that no other related channel is shown.
        assertEquals(java.util.Collections.singletonList("Laugh Lao"), texts(related, R.id.tvTitleChannel));
    }

    private View channelTab(ChannelFragment channel, int index) {
        // getItem returns the page fragment at the index; its view can be destroyed by the pager,
        // so callers fetch it again after each tab change instead of keeping it.
        return ((com.jalrolix.myclip_laos.screen.common.adapter.v2.ViewPagerAdapter)
                ((ViewPager) channel.getView().findViewById(R.id.view_pager_chanel)).getAdapter()).getItem(index).getView();
    }

    @Test
    public void followAndUnfollowFromTheChannelPage() throws Exception {
        start("02055510001", "alice-pass-1");
        // The second followed channel has id 12, so after unfollowing it only 11 remains.
        ChannelFragment channel = openFollowedChannel(1);
        RecyclerView homeTab = list(channelTab(channel, 0), R.id.rcv_playlist, 1);
        // Row 0 is the header that carries the follow and unfollow buttons.
        View header = homeTab.getChildAt(0);
        // unfollow asks first
        TestSupport.click(header.findViewById(R.id.btn_un_follow));
        confirm();
        TestSupport.settle(1000);
        assertEquals(java.util.Collections.singletonList("11"), followedIds());
        // The list is looked up again rather than reusing the old header row; the header now
        // offers follow.
        assertEquals(View.VISIBLE, list(channelTab(channel, 0), R.id.rcv_playlist, 1).getChildAt(0).findViewById(R.id.btn_follow).getVisibility());
        // follow again at once
        TestSupport.click(list(channelTab(channel, 0), R.id.rcv_playlist, 1).getChildAt(0).findViewById(R.id.btn_follow));
        // Follow needs no confirmation; the poll treats a failed call as not done yet.
        assertTrue(TestSupport.runUntil(() -> {
            try { return followedIds().contains("12"); } catch (Exception e) { return false; }
        }, 5000));
    }

    private List<String> relatedIds(String channel) throws Exception {
        List<String> ids = new ArrayList<>();
        // Reads channel's related channels without an auth header.
        for (FollowChannel c : ServiceBuilder.getService().getRelatedChannel(null, "en", channel)
                .execute().body().getResult().getmFlFollowChannels()) ids.add(c.getId());
        return ids;
    }

    private View openProfile() {
        TestSupport.click(home.findViewById(R.id.bottom_item_ca_nhan));
        // Profile is ready once its settings button exists; settle then gives its data 300 ms
        // more.
        assertTrue(TestSupport.runUntil(() -> top() != null && top().getView() != null
                && top().getView().findViewById(R.id.btn_setting) != null, 5000));
        TestSupport.settle(300);
        return top().getView();
    }

    /** Signs in and opens the user's own channel from the avatar on Profile. */
    private ChannelFragment openMyChannel(String user, String password) throws Exception {
        start(user, password);
        // Tapping one's own avatar on Profile opens one's own channel page.
        TestSupport.click(openProfile().findViewById(R.id.iv_user_avatar));
        assertTrue(TestSupport.runUntil(() -> top() instanceof ChannelFragment && top().getView() != null, 5000));
        return (ChannelFragment) top();
    }

    private void waitFor(java.util.concurrent.Callable<Boolean> condition) {
        // Wraps a check that may throw, such as an API call, so an exception counts as not yet;
        // the timeout is 6000 ms.
        assertTrue(TestSupport.runUntil(() -> {
            try { return condition.call(); } catch (Exception e) { return false; }
        }, 6000));
    }

    @Test
    public void myRelatedChannelsAddByCategoryAndSearchThenRemove() throws Exception {
        // This account owns channel 2, the id passed to relatedIds below.
        ChannelFragment channel = openMyChannel("02055510002", "bob-pass-22");
        channel.setCurrent(ChannelFragment.CHANNEL);
        TestSupport.settle(500);
        // The add button on the related tab opens the add-channel screen as the top fragment.
        TestSupport.click(channelTab(channel, ChannelFragment.CHANNEL).findViewById(R.id.layout_add_channel));
        TestSupport.settle(300);
        View add = top().getView();
        RecyclerView hot = list(add, R.id.rcv_add_channel, 3);
        // Three channels are offered before any search.
        assertEquals(3, hot.getAdapter().getItemCount());
        // search narrows the list to matching channels
        ((android.widget.EditText) add.findViewById(R.id.search_content)).setText("laugh");
        // Waits for exactly one item, because list with n = 1 would pass at once on the unfiltered
        // three.
        assertTrue(TestSupport.runUntil(() -> find(add.findViewById(R.id.rcv_add_channel)).getAdapter().getItemCount() == 1, 5000));
        RecyclerView found = list(add, R.id.rcv_add_channel, 1);
        assertEquals(java.util.Collections.singletonList("Laugh Lao"), texts(found, R.id.tvTitleChannel));
        TestSupport.click(found.getChildAt(0).findViewById(R.id.btn_add_channel));
        // Waits until the server lists 12 as channel 2's only related channel.
        waitFor(() -> relatedIds("2").equals(java.util.Collections.singletonList("12")));
        // back on my channel the related tab lists it; remove asks first
        home.onBackPressed();
        TestSupport.settle(500);
        // The related page, fetched afresh after going back, shows the added channel as its first
        // row.
        RecyclerView mine = list(channelTab(channel, ChannelFragment.CHANNEL), R.id.rcv_channel_related, 1);
        TestSupport.click(mine.getChildAt(0).findViewById(R.id.btn_remove_related));
        confirm();
        // Removal only goes through after confirming, and the server's list for channel 2 then
        // becomes empty.
        waitFor(() -> relatedIds("2").isEmpty());
    }

    @Test
    public void channelSettingsShowStatusAndEditTheTitle() throws Exception {
        start("02055510002", "bob-pass-22");
        TestSupport.click(openProfile().findViewById(R.id.btn_setting));
        // Settings opens in the main frame, and its status text fills in once its data has loaded.
        assertTrue(TestSupport.runUntil(() -> top().getView().findViewById(R.id.confirm_status_channel) != null, 5000));
        View settings = top().getView();
        TextView status = settings.findViewById(R.id.confirm_status_channel);
        // This account's channel is still waiting for approval in the seeded data.
        assertTrue(TestSupport.runUntil(() -> status.getText().toString().equals(context.getString(R.string.waiting_for_approval)), 5000));
        assertEquals("Bob Sisavath", ((TextView) settings.findViewById(R.id.text_title)).getText().toString());

        TestSupport.click(settings.findViewById(R.id.img_edit_title));
        TestSupport.settle(300);
        View edit = top().getView();
        android.widget.EditText name = edit.findViewById(R.id.edittext_content);
        // a blank title is refused on the phone and nothing is sent
        name.setText("   ");
        // frame_header_right is the edit screen's save action.
        TestSupport.click(edit.findViewById(R.id.frame_header_right));
        // Three spaces count as blank: a toast appears and nothing is sent.
        assertEquals(context.getString(R.string.channel_data_not_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The typed title has doubled spaces, and both the screen and the server must end up with
        // single spaces between the words.
        name.setText("Bob  Plays  Khene");
        TestSupport.click(edit.findViewById(R.id.frame_header_right));
        assertTrue(TestSupport.runUntil(() -> "Bob Plays Khene".equals(((TextView) settings.findViewById(R.id.text_title)).getText().toString()), 6000));
        // Checked by reading channel 2's detail without auth.
        waitFor(() -> "Bob Plays Khene".equals(ServiceBuilder.getService().getChannelDetail(null, "en", "2", "", "")
                .execute().body().getResult().getmDetail().getName()));
    }

    @Test
    public void newAvatarFromTheGalleryIsCroppedSquareAndUploaded() throws Exception {
        start("02055510002", "bob-pass-22");
        // The camera permission is granted up front so a permission check does not stop the
        // picture flow.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        TestSupport.click(openProfile().findViewById(R.id.btn_setting));
        assertTrue(TestSupport.runUntil(() -> top().getView().findViewById(R.id.img_avatar_sel) != null, 5000));
        TestSupport.click(top().getView().findViewById(R.id.img_avatar_sel));
        // The source chooser is a plain Dialog, found as the latest one shown.
        android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TestSupport.click(chooser.findViewById(R.id.from_galary));
        // Choosing the gallery starts SelectImageActivity for result, and its intent is kept so it
        // can be answered.
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(com.jalrolix.myclip_laos.screen.account.upload.SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        // the gallery hands back a 300 x 200 picture
        java.io.File photo = new java.io.File(context.getCacheDir(), "photo.png");
        // A 300 x 200 red PNG is written to the cache dir, and its path is returned under the path
        // extra.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.Shadows.shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("path", photo.getPath()));
        // The crop screen opens in the top content frame, not the main one.
        assertTrue(TestSupport.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.top_content_frame) != null, 5000));
        TestSupport.settle(1000);
        // Saving uploads the picture; the wait ends when the saved avatar URL points at an
        // uploaded channel image.
        TestSupport.click(home.getSupportFragmentManager().findFragmentById(R.id.top_content_frame).getView().findViewById(R.id.frame_header_right));
        waitFor(() -> com.jalrolix.myclip_laos.common.pref.PrefManager.getAvatarImage(context).contains("channel/image/"));
        String url = com.jalrolix.myclip_laos.common.pref.PrefManager.getAvatarImage(context);
        assertEquals(url, ServiceBuilder.getService().getChannelDetail(null, "en", "2", "", "").execute().body().getResult().getmDetail().getAvatarImage());
        // The uploaded file is fetched from its URL and must be 200 x 200, a square that fits the
        // picture's 200-pixel height.
        java.awt.image.BufferedImage sent = javax.imageio.ImageIO.read(new java.net.URL(url));
        assertEquals(200, sent.getWidth());
        assertEquals(200, sent.getHeight());
    }

    @Test
    public void followFromThePlayerShowsRecommendedChannelsAndTheBellTurnsOff() throws Exception {
        start("carol", "carol-pass-3");
        // The title is searched across the whole window, since the video may sit in any nested
        // list.
        View root = home.getWindow().getDecorView();
        assertTrue(TestSupport.runUntil(() -> findText(root, "Boat Racing Final") != null, 10000));
        View v = findText(root, "Boat Racing Final");
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The text view itself may not be clickable, so the loop above climbs to the nearest
        // ancestor that is.
        v.performClick();
        // Polls until the player's follow button exists and is shown.
        assertTrue(TestSupport.runUntil(() -> home.findViewById(R.id.frame_img_follow) != null
                && home.findViewById(R.id.frame_img_follow).isShown(), 10000));
        TestSupport.settle(500);
        TestSupport.click(home.findViewById(R.id.frame_img_follow));
        // After the follow, channel 13 is the account's only followed channel.
        waitFor(() -> followedIds().equals(java.util.Collections.singletonList("13")));
        // The player then offers two recommended channels.
        RecyclerView maybe = list(root, R.id.recyler_content_maybeyoulike, 2);
        assertEquals(2, maybe.getAdapter().getItemCount());
        // on the channel page the bell is on; turning it off asks first
        home.onBackPressed();
        TestSupport.click(home.findViewById(R.id.bottom_item_theo_doi));
        TestSupport.settle(300);
        // The Follow tab's first avatar is channel 13, which opens its page.
        TestSupport.click(list(top().getView(), R.id.rcvAvataFollow, 1).getChildAt(0));
        assertTrue(TestSupport.runUntil(() -> top() instanceof ChannelFragment && top().getView() != null, 5000));
        ChannelFragment channel = (ChannelFragment) top();
        // img_notification on the channel header is the bell; turning it off needs a confirmation.
        TestSupport.click(list(channelTab(channel, 0), R.id.rcv_playlist, 1).getChildAt(0).findViewById(R.id.img_notification));
        confirm();
        // The server reports notification 0 for channel 13, while the follow itself stays.
        waitFor(() -> ServiceBuilder.getService().getChannelDetail(com.jalrolix.myclip_laos.common.pref.PrefManager.getHeader(context),
                "en", "13", "", "").execute().body().getResult().getmDetail().getNotification() == 0);
        assertEquals(java.util.Collections.singletonList("13"), followedIds());
    }

    private static View findText(View v, String text) {
        // Depth-first search for the first TextView whose text equals the string exactly;
        // contentEquals works on any CharSequence the view holds.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void guestSeesHotChannelsAndMustSignInToFollow() throws Exception {
        // Built without start, so no one signs in first.
        home = (controller = Robolectric.buildActivity(HomeBoxActivity.class).setup()).get();
        TestSupport.settle(500);
        // without an account the Follow tab offers the hot channels, most followed first
        TestSupport.click(home.findViewById(R.id.bottom_item_theo_doi));
        TestSupport.settle(300);
        // The guest gets three hot channels, and the first one, the most followed, is opened next.
        assertEquals(3, list(top().getView(), R.id.rcvAvataFollow, 3).getAdapter().getItemCount());
        TestSupport.click(list(top().getView(), R.id.rcvAvataFollow, 1).getChildAt(0));
        assertTrue(TestSupport.runUntil(() -> top() instanceof ChannelFragment && top().getView() != null, 5000));
        ChannelFragment channel = (ChannelFragment) top();
        assertEquals("Laugh Lao", ((TextView) channel.getView().findViewById(R.id.toolbar_channel)
                .findViewById(R.id.title_header_tv)).getText().toString());
        TestSupport.click(list(channelTab(channel, 0), R.id.rcv_playlist, 1).getChildAt(0).findViewById(R.id.btn_follow));
        // The toast is polled for, since it may only appear after the screen reacts to the click.
        assertTrue(TestSupport.runUntil(() -> "Please log in to continue".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** The laid-out row of the list whose TextView with this id shows the text. */
    private static View row(RecyclerView rv, int id, String text) {
        // Only laid-out rows are searched; it throws instead of returning null, so a missing row
        // fails with its text.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null && text.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The Home tab's feed of videos. */
    private RecyclerView homeFeed() {
        // The Home tab shows its feed in its first child fragment, so the wait covers the tab,
        // that child, and the child's view.
        assertTrue(TestSupport.runUntil(() -> top() instanceof com.jalrolix.myclip_laos.screen.v2.home.HomeTabFragment
                && !top().getChildFragmentManager().getFragments().isEmpty()
                && top().getChildFragmentManager().getFragments().get(0).getView() != null, 8000));
        // Waits for at least 8 items so the rows the tests look for have loaded.
        return list(top().getChildFragmentManager().getFragments().get(0).getView(), R.id.bundle_recycler_view_v2, 8);
    }

    /** Taps the channel page's tab of this index. */
    private void openTab(ChannelFragment channel, int index) {
        ((android.support.design.widget.TabLayout) channel.getView().findViewById(R.id.tabLayout_chanel)).getTabAt(index).select();
        // Selecting the tab follows the user's path, and settle gives the page 500 ms to build.
        TestSupport.settle(500);
    }

    @Test
    public void channelTabsShowTheirListsAgainAfterTheUserComesBackToThem() throws Exception {
        start("02055510001", "alice-pass-1");
        ChannelFragment channel = openFollowedChannel(1);
        // Both the home and related pages get views first, so their recreation can be checked
        // later.
        list(channelTab(channel, ChannelFragment.HOME), R.id.rcv_playlist, 3);
        openTab(channel, ChannelFragment.CHANNEL);
        list(channelTab(channel, ChannelFragment.CHANNEL), R.id.rcv_channel_related, 2);
        // the pager destroys the views of the pages far from About, and makes new ones on return
        openTab(channel, ChannelFragment.ABOUT);
        // Back on Home, the recreated page must load its list again, headed by the channel's name.
        openTab(channel, ChannelFragment.HOME);
        assertEquals("Laugh Lao", ((TextView) list(channelTab(channel, ChannelFragment.HOME), R.id.rcv_playlist, 3)
                .getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        openTab(channel, ChannelFragment.CHANNEL);
        // The recreated related page shows both related channels in this order.
        assertEquals(java.util.Arrays.asList("Vientiane Beats", "Mekong Sports"),
                texts(list(channelTab(channel, ChannelFragment.CHANNEL), R.id.rcv_channel_related, 2), R.id.tvTitleChannel));
        // following a related channel raises its follower count
        View mekong = row(list(channelTab(channel, ChannelFragment.CHANNEL), R.id.rcv_channel_related, 2), R.id.tvTitleChannel, "Mekong Sports");
        // The count is the label's first word; a label starting "41 " gives 41, and the wait below
        // then expects "42 ".
        int count = Integer.parseInt(((TextView) mekong.findViewById(R.id.tvNumFollowers)).getText().toString().split(" ")[0]);
        TestSupport.click(mekong.findViewById(R.id.btn_follow));
        // The row is found again on each poll, since the list may be rebound after the follow.
        waitFor(() -> ((TextView) row(list(channelTab(channel, ChannelFragment.CHANNEL), R.id.rcv_channel_related, 2),
                R.id.tvTitleChannel, "Mekong Sports").findViewById(R.id.tvNumFollowers)).getText().toString().startsWith((count + 1) + " "));
    }

    @Test
    public void unfollowOnTheFullFollowListLowersTheFollowerCount() throws Exception {
        start("02055510001", "alice-pass-1");
        TestSupport.click(home.findViewById(R.id.bottom_item_theo_doi));
        TestSupport.settle(300);
        TestSupport.click(top().getView().findViewById(R.id.tvSeeMoreFollow));
        TestSupport.settle(300);
        View page = top().getView();
        View laugh = row(list(page, R.id.rcvListFollow, 2), R.id.tvTitleChannel, "Laugh Lao");
        String before = ((TextView) laugh.findViewById(R.id.tvNumFollowers)).getText().toString();
        // Laugh Lao starts with 301 followers in the seeded data.
        assertTrue(before, before.startsWith("301 "));
        TestSupport.click(laugh.findViewById(R.id.btn_un_follow));
        confirm();
        // After the confirmed unfollow, the row must read 300.
        waitFor(() -> ((TextView) row(list(page, R.id.rcvListFollow, 2), R.id.tvTitleChannel, "Laugh Lao")
                .findViewById(R.id.tvNumFollowers)).getText().toString().startsWith("300 "));
        // The server's detail for channel 12 agrees with the screen.
        assertEquals("300", ServiceBuilder.getService().getChannelDetail(null, "en", "12", "", "")
                .execute().body().getResult().getmDetail().getNumFollow());
    }

    /** The videos and playlists tabs of an opened channel list the channel's own. */
    private void assertListsOfVientianeBeats(ChannelFragment channel) {
        // A channel page must show these two videos in this order and exactly one playlist.
        assertEquals(java.util.Arrays.asList("Night Market Song", "Khene Sunrise"), texts(
                list(channelTab(channel, ChannelFragment.VIDEOS), R.id.rcv_video_channel, 2), R.id.item_video_title_tv));
        assertEquals(1, list(channelTab(channel, ChannelFragment.PLAYLIST), R.id.rcv_playlist, 1).getAdapter().getItemCount());
    }

    @Test
    public void myChannelIsMineFromMyAvatarAndFromMyVideoRows() throws Exception {
        ChannelFragment mine = openMyChannel("02055510001", "alice-pass-1");
        assertListsOfVientianeBeats(mine);
        // The related page of one's own channel is MyChannelRelatedFragment.
        assertTrue(((com.jalrolix.myclip_laos.screen.common.adapter.v2.ViewPagerAdapter) ((ViewPager) mine.getView()
                .findViewById(R.id.view_pager_chanel)).getAdapter()).getItem(ChannelFragment.CHANNEL)
                instanceof com.jalrolix.myclip_laos.screen.v2.chanel.related.MyChannelRelatedFragment);
        // the channel of one of my videos on Home is mine too
        TestSupport.click(home.findViewById(R.id.bottom_item_home));
        TestSupport.settle(300);
        // Tapping the user name on a feed row opens that video's channel.
        TestSupport.click(row(homeFeed(), R.id.item_video_title_tv, "Khene Sunrise").findViewById(R.id.item_user_name));
        assertTrue(TestSupport.runUntil(() -> top() instanceof ChannelFragment && top().getView() != null, 5000));
        ChannelFragment fromRow = (ChannelFragment) top();
        // Both pages carry the same channel id argument, whichever way they were opened.
        assertEquals(mine.getArguments().getString(ChannelFragment.CHANNELNID), fromRow.getArguments().getString(ChannelFragment.CHANNELNID));
        assertTrue(((com.jalrolix.myclip_laos.screen.common.adapter.v2.ViewPagerAdapter) ((ViewPager) fromRow.getView()
                .findViewById(R.id.view_pager_chanel)).getAdapter()).getItem(ChannelFragment.CHANNEL)
                instanceof com.jalrolix.myclip_laos.screen.v2.chanel.related.MyChannelRelatedFragment);
        assertListsOfVientianeBeats(fromRow);
    }

    @Test
    public void homeVideoMenuOffersNoDeleteAndAChannelsPlaylistNamesItsOwner() throws Exception {
        home = (controller = Robolectric.buildActivity(HomeBoxActivity.class).setup()).get();
        TestSupport.settle(500);
        View night = row(homeFeed(), R.id.item_video_title_tv, "Night Market Song");
        TestSupport.click(night.findViewById(R.id.menu_item_home_iv));
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // Delete stays hidden in the feed row's menu.
        assertEquals(View.GONE, menu.findViewById(R.id.action_delete_video).getVisibility());
        menu.dismiss();
        // the channel opened from the row: its playlist's header names the channel
        TestSupport.click(night.findViewById(R.id.item_user_name));
        assertTrue(TestSupport.runUntil(() -> top() instanceof ChannelFragment && top().getView() != null, 5000));
        ChannelFragment channel = (ChannelFragment) top();
        // setCurrent shows the playlist page, whose first row opens the playlist screen.
        channel.setCurrent(ChannelFragment.PLAYLIST);
        TestSupport.settle(300);
        TestSupport.click(list(channelTab(channel, ChannelFragment.PLAYLIST), R.id.rcv_playlist, 1).getChildAt(0));
        // Waits for a new top fragment that has the playlist owner view.
        assertTrue(TestSupport.runUntil(() -> top() != channel && top().getView() != null
                && top().getView().findViewById(R.id.playlist_user_name_tv) != null, 5000));
        TestSupport.settle(300);
        assertEquals("Vientiane Beats", ((TextView) top().getView().findViewById(R.id.playlist_user_name_tv)).getText().toString());
    }
}
