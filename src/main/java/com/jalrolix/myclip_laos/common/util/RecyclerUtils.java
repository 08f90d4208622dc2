/*
 * Attaches spacing decorations to RecyclerViews: a vertical one whose gap comes from the
 * padding_10 dimension, and a horizontal one with a pixel gap the caller gives. Decorations add
 * up, so calling either method twice on one list doubles the spacing.
 */
package com.jalrolix.myclip_laos.common.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.widget.recycler.SpaceItemDecorationDetail;
import com.jalrolix.myclip_laos.screen.common.adapter.HorizontalItemDecoration;

public class RecyclerUtils {

    /**
     * Vertical list spacing: padding_10 above the first row and below every row.
     */
    public static void addItemDecoration(Context context, RecyclerView recyclerView) {
        if (context == null || recyclerView == null) {
            return;
        }
        // getDimension already converts to pixels for the device density, and the int cast drops
        // the fraction, so 26.25 px becomes 26.
        int space = (int) context.getResources().getDimension(R.dimen.padding_10);
        recyclerView.addItemDecoration(new SpaceItemDecorationDetail(space, space, 0, 0));
    }

    /**
     * Horizontal list spacing of spacePx between neighbours.
     */
    public static void addItemDecorationHorizontal(Context context, RecyclerView recyclerView, int spacePx) {
        // No resource is read here, so only the view is checked and the context may be null.
        if (recyclerView == null) {
            return;
        }
        recyclerView.addItemDecoration(new HorizontalItemDecoration(spacePx));
    }
}
