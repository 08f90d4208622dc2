package com.jalrolix.myclip_laos.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

/** Finding what the user sees in the home screens' views. */
final class Views {

    private Views() {
    }

    /**
     * ButterKnife ignores clicks until a runnable it posts after a click runs; a test that ends right
     * after such a click leaves it unrun (the looper is reset), so clicks are allowed again here.
     */
    static void allowClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown view whose text is exactly this, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the row (the nearest clickable parent) of the shown text. */
    static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("No view shows \"" + text + "\"");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** A finger tap (down, up) on the shown text's view with this id, for views that read gestures. */
    static void tap(View root, String text, int id) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("No view shows \"" + text + "\"");
        while (v.getId() != id) v = (View) v.getParent();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The list inside a SuperRecyclerView of this id in the fragment's view. */
    static RecyclerView list(Fragment fragment, int id) {
        return ((SuperRecyclerView) fragment.getView().findViewById(id)).getRecyclerView();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The fragment on top of the main screen's content frame. */
    static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.common_content_frame);
    }
}
