package com.lanletix.ridgid.fragments;

import h.c.a.b;

/**
 * The only dependency set here is the event bus passed to injectNavigator.
 */
public final class ResourcesFragmentInjector {
    public static void injectNavigator(ResourcesFragment resourcesFragment, b eventBus) {
        resourcesFragment.eventBus = eventBus;
    }
}
