/*
 * One setter helper that assigns the given RadioState to the rename fragment's presetManager
 * field.
 */
package com.lanletix.ridgid.fragments.editpresets;

import com.lanletix.ridgid.models.RadioState;

public final class RenamePresetInjector {
    public static void injectPresetManager(RenamePresetFragment injectionTarget, RadioState presetManager) {
        injectionTarget.presetManager = presetManager;
    }
}
