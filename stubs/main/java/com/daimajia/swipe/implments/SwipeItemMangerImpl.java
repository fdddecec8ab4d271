// Stand-in for AndroidSwipeLayout's item manager (its only release is built on the old support
// library): finds each row's SwipeLayout when the row is bound and closes rows.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Unlike the library's manager, nothing tracks open rows: a reused row never reopens, and opening
 * one row leaves the others open.
 */
public class SwipeItemMangerImpl {
    private final RecyclerSwipeAdapter<?> adapter;
    /** Every swipe layout bound so far, with the position it was last bound to. */
    private final Map<SwipeLayout, Integer> layouts = new WeakHashMap<>();

    public SwipeItemMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Takes the row's swipe layout in hand; a row reused for another position starts closed. */
    public void bind(View view, int position) {
        int id = adapter.getSwipeLayoutResourceId(position);
        View found = view.getId() == id ? view : view.findViewById(id);
        if (!(found instanceof SwipeLayout)) {
            return;
        }
        SwipeLayout swipeLayout = (SwipeLayout) found;
        Integer previous = layouts.put(swipeLayout, position);
        if (previous == null || previous != position) {
            swipeLayout.close();
        }
    }

    public void closeAllItems() {
        for (SwipeLayout swipeLayout : new ArrayList<>(layouts.keySet())) {
            swipeLayout.close();
        }
    }
}
