package com.lanletix.ridgid.events;

import androidx.fragment.app.Fragment;

/**
 * Immutable event naming a Fragment class to show and whether to add it to the back stack. The
 * one-argument constructor defaults addToBackStack to true.
 */
public class ShowFragmentByClassEvent {
    public final Class<? extends Fragment> fragmentClass;
    public final boolean addToBackStack;

    public ShowFragmentByClassEvent(Class<? extends Fragment> fragment, boolean addToBackStack) {
        this.fragmentClass = fragment;
        this.addToBackStack = addToBackStack;
    }

    public ShowFragmentByClassEvent(Class<? extends Fragment> fragment) {
        this(fragment, true);
    }
}
