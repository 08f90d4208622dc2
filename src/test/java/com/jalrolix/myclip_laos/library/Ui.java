package com.jalrolix.myclip_laos.library;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.jalrolix.myclip_laos.TestSupport.find;
import static com.jalrolix.myclip_laos.TestSupport.tap;
import static org.junit.Assert.assertTrue;

/** Finds and taps views of the running app for the library tests. */
final class Ui {
    private Ui() {
    }

    static HomeBoxActivity home() {
        return Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
    }



    /** The row of a list showing this text: its ancestor whose parent is the RecyclerView. */
    static View row(View root, String text) {
        assertTrue("no row " + text, TestSupport.runUntil(() -> find(root, text) != null, 10000));
        View v = find(root, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    static View dialogRoot() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** Opens the signed-in profile tab and taps one of its menu rows. */
    static View profileRow(HomeBoxActivity a, int label) {
        a.findViewById(R.id.bottom_item_ca_nhan).performClick();
        TestSupport.settle(300);
        tap(a.getWindow().getDecorView(), a.getString(label));
        return a.getWindow().getDecorView();
    }
}
