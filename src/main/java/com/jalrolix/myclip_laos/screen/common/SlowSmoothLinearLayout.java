/*
 * Linear layout manager whose programmatic smooth scrolls run at a fixed, slower pace.
 * smoothScrollToPosition builds a LinearSmoothScroller that takes its direction from this manager
 * and its speed from MILLISECONDS_PER_INCH, then starts it toward the target position. Layout and
 * direct scrolls are unchanged.
 */
package com.jalrolix.myclip_laos.screen.common;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/*
    This class is Edit speed smooth scroller.
*/
public class SlowSmoothLinearLayout extends LinearLayoutManager {

    // This var is key speed smooth scroller. Edit this number to change speed.
    private static final float MILLISECONDS_PER_INCH = 70.0f;
    /**
     * Kept from the constructor because the scroller needs a Context when a smooth scroll starts.
     */
    private Context mContext;

    public SlowSmoothLinearLayout(Context context) {
        super(context);
        mContext = context;
    }

    public SlowSmoothLinearLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(mContext) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates to the manager so the scroller knows which way the target lies
                        // given orientation and reverseLayout.
                        return SlowSmoothLinearLayout.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Result is milliseconds per pixel, so a larger constant means a slower
                        // scroll. At 420 dpi, 70 / 420 ≈ 0.167 ms per pixel, so 1200 pixels take
                        // about 200 ms.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
