/*
 * A Robolectric lifecycle plugin that, before each test's application is set up, forces
 * ButterKnife's static debounce flag back to true through reflection.
 */
package com.lanletix.ridgid;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * ButterKnife's click listeners ignore clicks until a post to the main looper lets them through again. Robolectric
 * drops that post when a test ends, so each test starts with clicks let through.
 */
public class ClickDebounceReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) {
            return; // the first test: nothing clicked yet
        }
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null target. If the field can't be found, every test
            // fails at setup instead of later clicks being ignored.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
