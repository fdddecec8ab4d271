/*
 * Single static setter that stores a Bus in a ResourcesFragment's eventBus field.
 */
package com.lanletix.ridgid.fragments;

import com.squareup.otto.Bus;

public final class ResourcesFragmentInjector {
    public static void injectNavigator(ResourcesFragment resourcesFragment, Bus eventBus) {
        resourcesFragment.eventBus = eventBus;
    }
}
