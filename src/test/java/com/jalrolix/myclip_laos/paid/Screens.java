package com.jalrolix.myclip_laos.paid;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.stub.PaidArea;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Finds what the user sees: the activity and its open popups, topmost first; gives the signed-in user a package. */
final class Screens {
    private Screens() {
    }

    static List<View> roots(FragmentActivity activity) {
        List<View> roots = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                roots.add(0, ((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static TextView find(FragmentActivity activity, String text) {
        for (View root : roots(activity)) {
            TextView found = find(root, text);
            if (found != null) return found;
        }
        return null;
    }

    static TextView waitFor(FragmentActivity activity, String text) {
        assertTrue("not shown: " + text, TestSupport.runUntil(() -> find(activity, text) != null, 8000));
        return find(activity, text);
    }

    /** Clicks the shown text (or the row holding it) in the topmost window that has it. */
    static void clickText(FragmentActivity activity, String text) {
        View v = waitFor(activity, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        TestSupport.click(v);
    }

    /** The message of the topmost popup, or "" when none is open. */
    static String popupText(FragmentActivity activity) {
        for (View root : roots(activity)) {
            TextView content = root.findViewById(R.id.tvDialogContent);
            if (content != null) return content.getText().toString();
        }
        return "";
    }

    /** The view with this id in the list row whose title is shown. */
    static View rowButton(FragmentActivity activity, String title, int id) {
        View v = waitFor(activity, title);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** The signed-in account registers this package with a carrier that charges it (only a test sets one). */
    static void holdPackage(Context context, String packageId) throws IOException {
        PaidArea.of(TestSupport.server()).setBilling((msisdn, item, price) -> ("PACKAGE:" + packageId).equals(item));
        assertEquals("200", ServiceBuilder.getService().registerPackage(PrefManager.getHeader(context), "en", packageId, null)
                .execute().body().getResponseCode());
    }
}
