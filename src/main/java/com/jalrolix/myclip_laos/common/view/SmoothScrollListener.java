/*
 * RecyclerView scroll listener that pauses image loading while the list moves and resumes it when
 * idle, and tells subclasses when to hide or show controls. onScrolled accumulates vertical
 * distance only in the direction that would change the current state. A net 120 px downward while
 * visible calls onHide, a net 120 px upward while hidden calls onShow(false), and each switch
 * resets the count.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.jalrolix.myclip_laos.common.util.ImageUtils;

public abstract class SmoothScrollListener extends RecyclerView.OnScrollListener {

    private static final int HIDE_THRESHOLD = 120;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    private final Context context;
    private boolean isChangeTop = false;

    public SmoothScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            ImageUtils.resumeLoad(context);
        else
            ImageUtils.pauseLoad(context);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The check runs before this event's dy is added, so it acts one event after the threshold
        // is crossed; with dy of 50, 50, 50 the distance reaches 150 and onHide fires on the
        // fourth event.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow(false);
            controlsVisible = true;
            isChangeTop = true;
            scrolledDistance = 0;
        }

        // Once a reshow has set isChangeTop, every scroll event at the top of the list calls
        // onShow(true).
        if (!recyclerView.canScrollVertically(-1) && isChangeTop) {
            onShow(true);
        }

        // Movement against the current state is ignored rather than subtracted.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }


    public abstract void onHide();

    public abstract void onShow(boolean isShowTop);
}
