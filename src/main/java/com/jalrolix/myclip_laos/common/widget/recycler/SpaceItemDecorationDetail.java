/*
 * Sets fixed pixel gaps around RecyclerView items, and adds top space only above the item at
 * adapter position 0.
 */
package com.jalrolix.myclip_laos.common.widget.recycler;

import android.graphics.Rect;
import android.support.annotation.Px;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecorationDetail extends RecyclerView.ItemDecoration {
    private
    @Px
    int spaceBottom;
    private
    @Px
    int spaceTop;

    private
    @Px
    int spaceLeft;

    private
    @Px
    int spaceRight;


    /**
     * The arguments run top, bottom, left, right, which differs from the field order. For example,
     * (16, 8, 0, 0) puts 16px above and 8px below the first item, and only 8px below each later
     * item.
     */
    public SpaceItemDecorationDetail(@Px int spaceTop, @Px int spaceBottom, @Px int spaceLeft, @Px int spaceRight) {
        this.spaceBottom = spaceBottom;
        this.spaceTop = spaceTop;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Add space left right
        outRect.left = spaceLeft;
        outRect.right = spaceRight;

        outRect.bottom = spaceBottom;

        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spaceTop;
        }
    }
}
