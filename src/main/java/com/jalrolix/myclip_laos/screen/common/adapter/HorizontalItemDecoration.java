/*
 * Spaces items of a horizontal list by giving each one half the requested gap on top, right and
 * bottom, and on the left except for the first item, so neighbours end up a full gap apart.
 */
package com.jalrolix.myclip_laos.screen.common.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public HorizontalItemDecoration(int space) {
        // Integer half: space 10 gives 5 per side, so two neighbours sit 5 + 5 = 10 apart; an odd
        // 11 also gives 5, so the gap becomes 10.
        this.mSpace = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;

        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = 0;
        } else {
            outRect.left = mSpace;
        }
    }
}
