/*
 * Declares one callback that receives the RecyclerView.ViewHolder whose drag should begin.
 */
package com.jalrolix.myclip_laos.v2.helper;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
