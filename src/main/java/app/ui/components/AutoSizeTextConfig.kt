/*
 * Holds the bounds for auto-sizing text: the caller's font size and line height, a fixed 10sp
 * minimum font size, and a minimum line height scaled to keep the caller's ratio. The init block
 * rejects any pair not strictly above those minimums. Equality, hashing and toString cover all
 * five properties, including the step policy.
 */
package app.ui.components

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class AutoSizeTextConfig(
    val fontSize: TextUnit,
    val lineHeight: TextUnit
) {
    val fontSizeMin: TextUnit = 10.sp

    // Keeps the line height proportional to the font size at the minimum size
    val lineHeightMin: TextUnit = run {
        // For example, 20sp font and 24sp line height give a ratio of 1.2, so lineHeightMin is 10
        // × 1.2 = 12sp.
        val ratio = lineHeight.value / fontSize.value
        (fontSizeMin.value * ratio).sp
    }

    val step: StepPolicy = StepPolicy.Fixed()

    init {
        // These checks run after the minimums above are computed, because initializers run in
        // declaration order; a fontSize of exactly 10sp fails.
        require(fontSize > fontSizeMin) { "fontSize must be greater than fontSizeMin" }
        require(lineHeight > lineHeightMin) { "lineHeight must be greater than lineHeightMin" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoSizeTextConfig) return false
        if (fontSize != other.fontSize) return false
        if (fontSizeMin != other.fontSizeMin) return false
        if (lineHeight != other.lineHeight) return false
        if (lineHeightMin != other.lineHeightMin) return false
        return step == other.step
    }

    override fun hashCode(): Int {
        var result = fontSize.hashCode()
        result = 31 * result + fontSizeMin.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + lineHeightMin.hashCode()
        result = 31 * result + step.hashCode()
        return result
    }

    override fun toString(): String =
        "AutoSizeTextConfig(fontSize=$fontSize, fontSizeMin=$fontSizeMin, lineHeight=$lineHeight, " +
            "lineHeightMin=$lineHeightMin, step=$step)"
}
