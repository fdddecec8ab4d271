package com.lanletix.ridgid.helpers

import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean

/**
 * A simplified wrapper around SharedPreferences that supports two values:
 *  * an initial, or default value
 *  * an opt in, or enabled value
 *
 *  Wraps an ObservableBoolean to represent when the value is set to the opt in value, as opposed
 *  to the default value.
 */
open class ObservablePreference<VAL_TYPE> (
    private val sharedPrefs: SharedPreferences,
    private val key:String,
    private val enabledValue:VAL_TYPE,
    defaultValue:VAL_TYPE
) {

    private var value:VAL_TYPE

    protected val observable : ObservableBoolean

    /**
     * Only a boolean is stored under key. True restores enabledValue; false or absent restores
     * defaultValue. Any value other than enabledValue therefore reads back as defaultValue.
     */
    init {
        val storedEnabled = sharedPrefs.getBoolean(key, false)
        value = if(!storedEnabled) {
            defaultValue
        } else {
            enabledValue
        }

        observable = ObservableBoolean(matches(value))
    }

    /**
     * Helper method to determine if the value matches the stored enabled value
     */
    protected fun matches(other:VAL_TYPE) : Boolean {
        return (other == enabledValue)
    }

    /**
     * Set the current value of the preference, updates SharedPreferences, and notifies
     * the observable if necessary.
     */
    fun setValue(newValue:VAL_TYPE) {
        // apply() writes asynchronously, so the observable is updated before the write finishes.
        // ObservableBoolean notifies listeners only when the flag actually changes.
        value = newValue
        val enabled = matches(newValue)
        val editor = sharedPrefs.edit()
        editor.putBoolean(key, enabled)
        editor.apply()
        observable.set(enabled)
    }
}
