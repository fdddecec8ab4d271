package com.lanletix.ridgid.adapters;

/**
 * Told while a row is dragged over another row: the adapter moves the item in its list and
 * notifies the move.
 */
public interface ItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
