/*
 * Sets up an ItemTouchHelper for vertical drag only and forwards each step of a drag to an
 * ItemMoveListener, which must reorder its own data.
 */
package com.lanletix.ridgid.adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets rows be dragged up and down and hands every move to the listener. Swiping is off.
 */
public class PresetDragCallback extends ItemTouchHelper.Callback {

    private final ItemMoveListener listener;

    public PresetDragCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags of 0 allow no swipe direction.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the move happened, so it keeps tracking from
        // the new position. The listener must therefore already have moved the item and notified
        // it.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
