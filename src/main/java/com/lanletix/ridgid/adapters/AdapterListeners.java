/*
 * Holds the tap listener type that adapters call with the tapped view and the row's adapter
 * position; the class itself can't be instantiated.
 */
package com.lanletix.ridgid.adapters;

import android.view.View;

/**
 * Listener types shared by the adapters.
 */
public final class AdapterListeners {

    private AdapterListeners() {
    }

    /**
     * A tap on a row or on a view inside it. position is the row's adapter position.
     */
    public interface SingleTapListener {
        void onSingleTap(View view, int position);
    }
}
