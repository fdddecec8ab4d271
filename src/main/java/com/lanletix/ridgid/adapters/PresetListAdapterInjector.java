/*
 * Static setters for the adapter's three package-private injected fields, callable from any
 * package. The constructor reads presetRepository right after its injection call. A repository set
 * here after construction therefore doesn't change the list the adapter already holds.
 */
package com.lanletix.ridgid.adapters;

import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;

/**
 * Sets the adapter's package-private presetRepository, eventBus and radioApplication fields as
 * passed.
 */
public final class PresetListAdapterInjector {
    public static void setPresetRepository(PresetListAdapter instance, RadioState presetRepository) {
        instance.presetRepository = presetRepository;
    }

    public static void setEventBus(PresetListAdapter instance, com.squareup.otto.Bus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void setRadioApplication(PresetListAdapter instance, RadioApplication radioApplication) {
        instance.radioApplication = radioApplication;
    }
}
