// Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter (its only release is built on the old
// support library): a RecyclerView adapter whose rows hold a SwipeLayout, with an item manager.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemMangerImpl;

/**
 * Lacks the library adapter's openItem, closeItem and setMode methods.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    /** The id of the SwipeLayout inside the row at the position. */
    public abstract int getSwipeLayoutResourceId(int position);
}
