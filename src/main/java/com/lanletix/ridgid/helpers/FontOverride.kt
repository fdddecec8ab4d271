/*
 * Swaps a static Typeface field, chosen by its name as a string, for a font resource. Code that
 * reads that default font afterwards gets the custom font.
 */
package com.lanletix.ridgid.helpers

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import timber.log.Timber

object FontOverride {

    fun overrideDefaultFont(
        context: Context,
        defaultFontToOverride: String,
        customFontFileNameInAssets: Int
    ) {
        try {
            val customFontTypeface = ResourcesCompat.getFont(context, customFontFileNameInAssets)
            val defaultFontTypefaceField = Typeface::class.java.getDeclaredField(defaultFontToOverride)
            defaultFontTypefaceField.setAccessible(true)
            // The null receiver targets a static field. A wrong field name, a bad resource id or a
            // failed set throws, and the catch only logs it.
            defaultFontTypefaceField.set(null, customFontTypeface)
        } catch (e: Exception) {
            Timber.d("Cannot set font $customFontFileNameInAssets instead of $defaultFontToOverride")
        }

    }
}
