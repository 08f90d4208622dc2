/*
 * Drives a video's comment list through real taps against the test server, checking both what the
 * list shows and what the server's PlayerArea records for video "101". Each test opens the video
 * with PlayerTest.open, which signs Alice in, and then opens a CommentDialog with add_comment_tv
 * and fills it with send. Edits and deletes go through the option dialog opened from
 * frame_layout_option. Dialogs appear asynchronously, so each tap is followed by a settle before
 * ShadowDialog.getLatestDialog is read, and server effects are awaited with runUntil and a
 * timeout.
 */
package com.jalrolix.myclip_laos.player;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.dto.Comment;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.stub.PlayerArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Comments under a video, through CommentDialog and OptionCommentDialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CommentTest {
    /**
     * Returns the dialog window's root view, so find, click and findViewById can search every view
     * the dialog shows.
     */
    static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** Types text into the latest CommentDialog and sends it. */
    static void send(String text) {
        // The settle lets the dialog opened by the caller's last tap show first; otherwise
        // getLatestDialog could still return an older dialog, and that one would be filled.
        TestSupport.settle(300);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comment_tv)).setText(text);
        // Sending only works on whatever dialog is latest, so the caller must have opened a
        // CommentDialog just before.
        d.findViewById(R.id.send_comment).performClick();
    }

    @Test
    public void postLikeEditAndDeleteOwnComment() throws Exception {
        HomeBoxActivity a = PlayerTest.open("Khene Sunrise", false).get();
        PlayerArea area = PlayerTest.area();
        View list = a.findViewById(R.id.recycle_video_comment);
        a.findViewById(R.id.add_comment_tv).performClick();
        // An empty comment is caught before anything is sent.
        send("");
        assertEquals(a.getString(R.string.msg_comment_not_null), ShadowToast.getTextOfLatestToast());
        send("Great song");
        // The server must then hold exactly this one text, so the empty send stored nothing.
        assertTrue(TestSupport.runUntil(() -> PlayerTest.find(list, "Great song") != null, 5000));
        assertEquals(Collections.singletonList("Great song"), area.commentTexts("101"));

        // findViewById on the list returns the first row's icon; with a single comment that is the
        // one just posted.
        list.findViewById(R.id.like_comment_img).performClick();
        assertTrue(TestSupport.runUntil(() -> area.commentLikes("101").get(0) == 1, 5000));

        // action_update in the option dialog opens a CommentDialog again, which send then fills
        // with the edited text.
        list.findViewById(R.id.frame_layout_option).performClick();
        TestSupport.settle(300);
        root(ShadowDialog.getLatestDialog()).findViewById(R.id.action_update).performClick();
        send("Great song!");
        assertTrue(TestSupport.runUntil(() -> PlayerTest.find(list, "Great song!") != null, 5000));
        // The edit replaces the text in place: the server still holds one comment.
        assertEquals(Collections.singletonList("Great song!"), area.commentTexts("101"));

        list.findViewById(R.id.frame_layout_option).performClick();
        TestSupport.settle(300);
        root(ShadowDialog.getLatestDialog()).findViewById(R.id.action_delete_comment).performClick();
        TestSupport.settle(300);
        // Delete asks for confirmation in a further dialog, whose button is found by its OK label.
        PlayerTest.click(root(ShadowDialog.getLatestDialog()), a.getString(R.string.ok));
        assertTrue(TestSupport.runUntil(() -> area.commentTexts("101").isEmpty(), 5000));
    }

    /** A backslash-u not followed by hex, as in a Windows path, shows as typed in the replies and the edit field. */
    @Test
    public void commentWithWindowsPathOpensInRepliesAndEdit() throws Exception {
        String path = "Saved in C:\\users\\me";
        HomeBoxActivity a = PlayerTest.open("Khene Sunrise", false).get();
        View list = a.findViewById(R.id.recycle_video_comment);
        a.findViewById(R.id.add_comment_tv).performClick();
        send(path);
        assertTrue(TestSupport.runUntil(() -> PlayerTest.find(list, path) != null, 5000));
        // Opening the replies shows the same comment in the sub-comment list, where it must appear
        // exactly as typed.
        list.findViewById(R.id.reply_comment_fr).performClick();
        assertTrue(TestSupport.runUntil(() -> PlayerTest.find(a.findViewById(R.id.recycler_list_subcomment), path) != null, 5000));
        list.findViewById(R.id.frame_layout_option).performClick();
        TestSupport.settle(300);
        root(ShadowDialog.getLatestDialog()).findViewById(R.id.action_update).performClick();
        TestSupport.settle(300);
        // The edit dialog's field is prefilled from the stored comment and must equal the typed
        // path exactly.
        assertEquals(path, ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_tv)).getText().toString());
    }

    /** A comment over the trim length ends in the plain "...xem thêm" label, not its HTML. */
    @Test
    public void longCommentShowsPlainMoreLabel() throws Exception {
        HomeBoxActivity a = PlayerTest.open("Khene Sunrise", false).get();
        View list = a.findViewById(R.id.recycle_video_comment);
        a.findViewById(R.id.add_comment_tv).performClick();
        // Twenty copies joined by single spaces make 20 × 10 + 19 = 219 characters.
        send(String.join(" ", Collections.nCopies(20, "Great song")));
        assertTrue(TestSupport.runUntil(() -> list.findViewById(R.id.comment_v2_content_tv) != null, 5000));
        String shown = ((TextView) list.findViewById(R.id.comment_v2_content_tv)).getText().toString();
        assertTrue(shown, shown.endsWith("...xem thêm") && !shown.contains("<font"));
    }

    @Test
    public void othersCommentsAreNotOwned() throws Exception {
        // This open overload does not reset the server itself, so the reset comes first and Bob's
        // comment, posted in the Runnable, is still there when the feed loads.
        TestSupport.server().reset();
        HomeBoxActivity a = PlayerTest.open("Khene Sunrise", false, () -> {
            try {
                // Bob signs in with his own account and posts directly through the service before
                // open signs Alice in, so the comment belongs to another user.
                String bob = "Bearer " + TestSupport.signIn(RuntimeEnvironment.getApplication(), "02055510002", "bob-pass-22").getAccessToken();
                ServiceBuilder.getService().postComment(bob, "en", Content.Type.VOD, "101", null, "Bob was here").execute();
            } catch (Exception e) {
                // A Runnable cannot throw checked exceptions, so failures are wrapped to still
                // fail the test.
                throw new IllegalStateException(e);
            }
        }).get();
        PlayerArea area = PlayerTest.area();
        View list = a.findViewById(R.id.recycle_video_comment);
        assertTrue(TestSupport.runUntil(() -> PlayerTest.find(list, "Bob was here") != null, 5000));
        // Alice gets no edit/delete menu on Bob's comment, and the server refuses her delete too.
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewById(R.id.frame_layout_option).performClick();
        // The latest dialog is unchanged, so the tap opened no option menu.
        assertSame(before, ShadowDialog.getLatestDialog());
        // After Alice's new comment goes on top, a reply tapped on Bob's (older) row lands under his.
        a.findViewById(R.id.add_comment_tv).performClick();
        send("Me too");
        assertTrue(TestSupport.runUntil(() -> PlayerTest.find(list, "Me too") != null, 5000));
        // Alice's newer comment is now the first row, so Bob's row is found from his text rather
        // than by position.
        View bobsRow = ((RecyclerView) list).findContainingItemView(PlayerTest.find(list, "Bob was here"));
        bobsRow.findViewById(R.id.reply_comment_fr).performClick();
        TestSupport.settle(300);
        // The add field inside the sub-comment list opens the reply dialog for Bob's comment.
        a.findViewById(R.id.recycler_list_subcomment).findViewById(R.id.add_comment_tv).performClick();
        send("Hi Bob");
        assertTrue(TestSupport.runUntil(() -> area.commentTexts("101").contains("Hi Bob"), 5000));
        // Asks for a page of 10 from offset 0; index 1 is Bob's comment, because Alice's newer one
        // takes index 0, and a reply count of 1 shows the reply went under his.
        Comment bobs = ServiceBuilder.getService().getComments(PrefManager.getHeader(a), "en", Content.Type.VOD, "101", 10, 0)
                .execute().body().getResult().get(1);
        assertEquals(1, bobs.getCommentCount());
        // The server answers Alice's delete of Bob's comment with response code "400".
        assertEquals("400", ServiceBuilder.getService().deleteComment(PrefManager.getHeader(a), "en", bobs.getId())
                .execute().body().getResponseCode());
    }
}
