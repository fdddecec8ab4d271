/*
 * Animation interpolator that holds at the start and jumps to the end halfway through.
 */
package com.lanletix.ridgid.helpers

import android.view.animation.Interpolator

class StepInterpolator : Interpolator {

        private val threshold = 0.5f

        override fun getInterpolation(input: Float): Float {
            // For example, 0.49 maps to 0 and 0.5 maps to 1.
            return if (input < threshold) 0f else 1f
        }
}
