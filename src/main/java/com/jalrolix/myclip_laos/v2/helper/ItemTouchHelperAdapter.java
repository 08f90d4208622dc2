package com.jalrolix.myclip_laos.v2.helper;

/**
 * Adapter-side callbacks that move or remove rows by their position.
 */
public interface ItemTouchHelperAdapter {

    // Notifies the adapter to move an item
    boolean onItemMove(int fromPosition, int toPosition);

    // Notifies the adapter to dismiss an item
    void onItemDismiss(int position);
}
