package com.lanletix.ridgid.adapters;

/**
 * Told when a dragged row is dropped one step further: the adapter moves the item in its list and
 * notifies the move.
 */
public interface ItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
