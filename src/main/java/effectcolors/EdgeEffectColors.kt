package effectcolors

import androidx.annotation.ColorInt

/**
 * Colour ints for a header, its chevron and its text.
 */
data class EdgeEffectColors(
    @ColorInt val headerColor: Int,
    @ColorInt val chevronColor: Int,
    @ColorInt val headerTextColor: Int,
)
