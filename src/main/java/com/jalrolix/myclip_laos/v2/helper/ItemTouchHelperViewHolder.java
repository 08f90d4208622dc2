package com.jalrolix.myclip_laos.v2.helper;

/**
 * Row-side hooks marking the start and end of a drag or swipe.
 */
public interface ItemTouchHelperViewHolder {

    // Callback for the selection of an item and for
    // it to prepare for that swiping / dragging
    void onItemSelected();

    //Callback for the return of an item to its normal UI state
    void onItemClear();
}
