/*
 * Tests the search fragment opened from the home screen's top bar: server keywords before typing,
 * suggestions while typing, results grouped by type, stored history, voice input, refusal of empty
 * queries, and paging inside the Videos group. history counts the Realm search records for a
 * keyword, a table that Screen.reset empties before each test. Texts are awaited with Screen.shows
 * and tapped with TestSupport.tap.
 */
package com.jalrolix.myclip_laos.search;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.network.dto.v2.SearchResponseRealm;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.search.SearchFragment;
import com.jalrolix.myclip_laos.stub.HomeArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import io.realm.Realm;

import static com.jalrolix.myclip_laos.TestSupport.find;
import static com.jalrolix.myclip_laos.TestSupport.tap;
import static com.jalrolix.myclip_laos.search.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w400dp-h2000dp")
public class SearchTest {

    @Before
    public void setUp() {
        Screen.reset();
    }

    private static long history(String keyword) {
        Realm realm = Realm.getDefaultInstance();
        // Counts only records whose keyword matches exactly; 0 when there are none.
        long n = realm.where(SearchResponseRealm.class).equalTo("keyword", keyword).count();
        realm.close();
        return n;
    }

    /** Keywords, suggestions while typing, results by type, history kept, voice fills the box, a channel opens. */
    @Test
    public void searchFromHomeTopBar() {
        HomeBoxActivity home = home().get();
        home.findViewById(R.id.search_home_iv).performClick();
        View root = shown(home, SearchFragment.class).getView();
        // Before anything is typed, the list shows the server's keywords.
        assertTrue("server keywords before typing", shows(root.findViewById(R.id.befor_search_rv), "night market"));

        EditText box = root.findViewById(R.id.search_auto_complete_tv);
        box.setText("stand");
        // Setting the text alone is enough to bring up suggestions.
        assertTrue("suggestion", shows(root.findViewById(R.id.suggestion_rv), "Sticky Rice Stand-up"));

        root.findViewById(R.id.search_search_iv).performClick();
        View results = root.findViewById(R.id.search_rv);
        assertTrue(shows(results, "Videos"));
        assertTrue(shows(results, "Stand-up night, part 2"));
        // One search stores exactly one history record for its keyword.
        assertEquals(1, history("stand"));

        root.findViewById(R.id.escape_search).performClick();
        assertTrue("history shown again", shows(root.findViewById(R.id.befor_search_rv), "stand"));
        // Once a history exists, the list shows it in place of the server keywords.
        assertFalse(shows(root.findViewById(R.id.befor_search_rv), "night market"));

        root.findViewById(R.id.search_voice_btn).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH, asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        // Two candidates are returned, and only the first one fills the box.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("mekong", "mecon")));
        // Delivers the result as if the recognizer had answered; the search runs on the heard
        // word, and a Channels group appears.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        assertEquals("mekong", box.getText().toString());
        assertTrue(shows(results, "Channels"));
        tap(results, "Mekong Sports");
        shown(home, ChannelFragment.class);
    }

    /** An empty box is refused by the app; blanks get past its check and the server refuses them. */
    @Test
    public void emptySearchIsRefused() {
        HomeBoxActivity home = home().get();
        home.findViewById(R.id.search_home_iv).performClick();
        View root = shown(home, SearchFragment.class).getView();
        root.findViewById(R.id.search_search_iv).performClick();
        TestSupport.settle(300);
        // An empty box is stopped by the app with its own message, and nothing is stored.
        assertEquals(home.getString(R.string.search_is_null), ShadowToast.getTextOfLatestToast());
        assertEquals(0, history(""));

        ((EditText) root.findViewById(R.id.search_auto_complete_tv)).setText("   ");
        root.findViewById(R.id.search_search_iv).performClick();
        // Blanks pass the app's check, and the toast carries the server's refusal.
        assertTrue(TestSupport.runUntil(() -> "Please enter a keyword to search".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** The Videos box's More, then scrolling to the end, shows every match once and stops. */
    @Test
    public void scrollingResultsPagesOnByOffset() {
        // Publishes extra content on the server before searching, so the Videos group has enough
        // matches to page.
        HomeArea.publish(TestSupport.server(), "12", "2", 14);
        HomeBoxActivity home = home().get();
        home.findViewById(R.id.search_home_iv).performClick();
        View root = shown(home, SearchFragment.class).getView();
        ((EditText) root.findViewById(R.id.search_auto_complete_tv)).setText("clip");
        root.findViewById(R.id.search_search_iv).performClick();
        assertTrue(shows(root.findViewById(R.id.search_rv), "Videos"));
        // The header's grandparent is the group row that holds both its list and its More button.
        View row = (View) find(root.findViewById(R.id.search_rv), "Videos").getParent().getParent();
        RecyclerView box = row.findViewById(R.id.search_chanel_rv);
        row.findViewById(R.id.more).performClick();
        TestSupport.settle(300);
        // More shows a first page of 10.
        assertEquals(10, box.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // Three rounds of scrolling to the end with settling load the rest. The count stops at
            // 15 rather than growing with each round.
            box.scrollBy(0, 5000);
            TestSupport.settle(1000);
        }
        assertEquals(15, box.getAdapter().getItemCount());
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < 15; i++) {
            // Scrolling to each position makes sure its view holder exists; 15 distinct titles
            // means no match was loaded twice.
            box.scrollToPosition(i);
            TestSupport.settle(100);
            names.add(((TextView) box.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_video_title_tv)).getText().toString());
        }
        assertEquals(15, names.size());
    }
}
