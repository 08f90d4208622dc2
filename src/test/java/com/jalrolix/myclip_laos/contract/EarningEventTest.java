/*
 * Robolectric tests for Alice's earnings report, opened from the profile menu, and for the event
 * pages, opened by starting HomeBoxActivity with an event notification intent. They reuse
 * ContractTest's helpers to open rows and to read the top fragment. rows() counts adapter items on
 * plain and SuperRecyclerView lists, and most waits poll those counts until data has arrived. One
 * test reaches through ServiceBuilder's private Retrofit instance to the OkHttp dispatcher, so it
 * can cancel a history page request while that request is still running.
 */
package com.jalrolix.myclip_laos.contract;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.event.EventFragment;
import com.jalrolix.myclip_laos.screen.v2.event.earning.EventEarningFragment;
import com.jalrolix.myclip_laos.screen.v2.event.home.EventHomeFragment;
import com.jalrolix.myclip_laos.screen.v2.event.point.EventPointFragment;
import com.jalrolix.myclip_laos.screen.v2.event.price.EventPriceFragment;
import com.jalrolix.myclip_laos.screen.v2.event.price.EventPriceWeekFragment;
import com.jalrolix.myclip_laos.screen.v2.event.terms.EventTermsFragment;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The earnings report from the profile and the event pages from an event notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.jalrolix.myclip_laos.TestSupport.PlayServicesPresent.class)
public class EarningEventTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Server state is reset so that each test pages the same seeded history and event data.
        TestSupport.server().reset();
    }

    private static int rows(View list) {
        // SuperRecyclerView wraps a RecyclerView and exposes its adapter itself, so it needs its
        // own cast. Any other view type would fail the plain RecyclerView cast.
        RecyclerView.Adapter<?> adapter = list instanceof SuperRecyclerView ? ((SuperRecyclerView) list).getAdapter() : ((RecyclerView) list).getAdapter();
        // Returns -1 while no adapter is set, so a "> 0" wait also covers an adapter that has not
        // been attached yet.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String text(View root, int id) {
        // Converted with toString so the result can be compared with a String by assertEquals.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Signs Alice in and opens her earnings from the profile, once their first page is listed. */
    private EventEarningFragment openEarnings() throws Exception {
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        HomeBoxActivity home = ContractTest.profileRow(R.string.earning);
        // Waits for the earnings fragment and for the first page of its history, so the caller
        // receives a filled list.
        assertTrue(TestSupport.runUntil(() -> ContractTest.top(home) instanceof EventEarningFragment
                && rows(ContractTest.top(home).getView().findViewById(R.id.rcv_price_month_detail)) > 0, 6000));
        return (EventEarningFragment) ContractTest.top(home);
    }

    @Test
    public void earningsShowThisMonthAndPageTheHistory() throws Exception {
        EventEarningFragment earning = openEarnings();
        View root = earning.getView();
        View list = root.findViewById(R.id.rcv_price_month_detail);
        // The month total is formatted through the monney_unit string resource with "125,000".
        assertEquals(context.getString(R.string.monney_unit, "125,000"), text(root, R.id.txt_month_earning));
        assertEquals("Earnings of a month are paid by the 15th of the next month.", text(root, R.id.txt_notice));
        assertEquals(12, rows(list));
        // the list asks for more at its end: the last three months, then nothing more
        earning.onMoreAsked(12, 1, 11);
        assertTrue(TestSupport.runUntil(() -> rows(list) == 15, 5000));
        earning.onMoreAsked(15, 1, 14);
        TestSupport.settle(500);
        earning.onMoreAsked(15, 1, 14);
        TestSupport.settle(500);
        assertEquals(15, rows(list));
    }

    /** A history page lost on the way leaves the list free to ask for it again at its end. */
    @Test
    public void aLostHistoryPageIsAskedForAgain() throws Exception {
        SuperRecyclerView list = openEarnings().getView().findViewById(R.id.rcv_price_month_detail);
        // ServiceBuilder keeps its Retrofit instance in the private static field sInstance, and
        // reading it with a null target works because the field is static.
        Field retrofit = ServiceBuilder.class.getDeclaredField("sInstance");
        retrofit.setAccessible(true);
        // The call factory is cast to OkHttpClient so that its dispatcher can list the calls still
        // in flight.
        Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).dispatcher();
        // The server is held while the list scrolls to its end, so the page's call is cut before an answer.
        synchronized (TestSupport.server()) {
            list.getRecyclerView().scrollToPosition(11);
            assertTrue(TestSupport.runUntil(() -> calls.runningCalls().stream()
                    .anyMatch(c -> c.request().url().encodedPath().endsWith("report-user-upload-history")), 5000));
            // Every running call is cancelled, not only the history request, which is found by the
            // end of its URL path.
            calls.runningCalls().forEach(Call::cancel);
        }
        // The list must leave its loading state and hide the more-progress view before it will ask
        // for more again.
        assertTrue(TestSupport.runUntil(() -> !list.isLoadingMore() && list.getMoreProgressView().getVisibility() != View.VISIBLE, 5000));
        list.getRecyclerView().scrollToPosition(0);
        TestSupport.settle(300);
        // Scrolling back to the top and then to position 11 makes the list reach its end again,
        // and 15 rows shows the lost page arrived on the retry.
        list.getRecyclerView().scrollToPosition(11);
        assertTrue(TestSupport.runUntil(() -> rows(list) == 15, 5000));
    }

    @Test
    public void eventNotificationOpensTheEventWithTermsPointsAndPrizes() throws Exception {
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        // The "id" extra of "1" and the "notification" extra of "EVENT" make HomeBoxActivity show
        // EventFragment on start.
        Intent open = new Intent(context, HomeBoxActivity.class).putExtra("id", "1").putExtra("notification", "EVENT");
        HomeBoxActivity home = Robolectric.buildActivity(HomeBoxActivity.class, open).setup().get();
        assertTrue(TestSupport.runUntil(() -> ContractTest.top(home) instanceof EventFragment, 5000));
        EventFragment event = (EventFragment) ContractTest.top(home);
        // The tabs load separately, so the wait needs the event config and both prize lists
        // filled. tab() returns null until the child fragment has a view.
        assertTrue(TestSupport.runUntil(() -> home.getEventConfig() != null && tab(event, EventPriceFragment.class) != null
                && rows(tab(event, EventPriceFragment.class).getView().findViewById(R.id.rcv_price_month)) > 0
                && rows(tab(event, EventPriceFragment.class).getView().findViewById(R.id.rcv_price_week)) > 0, 6000));

        assertEquals(5, rows(tab(event, EventHomeFragment.class).getView().findViewById(R.id.rcv_event_home)));
        WebView terms = tab(event, EventTermsFragment.class).getView().findViewById(R.id.event_terms_wv);
        // The terms are loaded into the WebView as data, and Robolectric's shadow records the last
        // data loaded.
        assertTrue(shadowOf(terms).getLastLoadData().data.contains("MyClip summer contest"));
        View points = tab(event, EventPointFragment.class).getView();
        assertEquals("24980", text(points, R.id.txt_total_point));
        assertEquals("20000", text(points, R.id.txt_upload_point));

        View prizes = tab(event, EventPriceFragment.class).getView();
        assertEquals(5, rows(prizes.findViewById(R.id.rcv_price_week)));
        // The week range text only has to contain the start date. The month label is compared
        // whole.
        assertTrue(text(prizes, R.id.txt_fromdate_todate_week).contains("01/05/2024"));
        assertEquals("06/2024", text(prizes, R.id.txt_fromdate_todate_month));
        assertEquals(1, rows(prizes.findViewById(R.id.rcv_price_month)));

        // the week ranking for a chosen range
        TestSupport.click(prizes.findViewById(R.id.txt_week_view_detail));
        // The week detail opens on top with its default range listing 5 rows.
        assertTrue(TestSupport.runUntil(() -> ContractTest.top(home) instanceof EventPriceWeekFragment
                && rows(ContractTest.top(home).getView().findViewById(R.id.rcv_price_week_detail)) == 5, 6000));
        View week = ContractTest.top(home).getView();
        ((EditText) week.findViewById(R.id.edt_fromDate)).setText("10/05/2024");
        ((EditText) week.findViewById(R.id.edt_toDate)).setText("20/05/2024");
        TestSupport.click(week.findViewById(R.id.txt_price_week_view));
        // With the typed range from 10/05/2024 to 20/05/2024, the reloaded ranking has 2 rows.
        assertTrue(TestSupport.runUntil(() -> rows(week.findViewById(R.id.rcv_price_week_detail)) == 2, 5000));
    }

    private static <T extends Fragment> T tab(EventFragment event, Class<T> type) {
        // Returns the first child fragment of the given type that already has a view, or null, so
        // callers can poll it during waits.
        for (Fragment f : event.getChildFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }
}
