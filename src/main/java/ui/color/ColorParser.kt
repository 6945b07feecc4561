/*
 * Parses colour strings into ARGB ints. Short hex forms are expanded, and anything else falls back
 * to Android's own parser, which also accepts colour names. The lenient variants turn failures
 * into 0 (transparent) or null. Because a real transparent colour also parses to 0,
 * parseColorOrNull returns null for it too.
 */
package ui.color

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorParser {

    /** @return parsed color or `0` if color is unknown. */
    @ColorInt
    fun parseColorOrZero(color: String?): Int =
        try {
            parseColor(color)
        } catch (e: IllegalArgumentException) {
            // Null, blank and unparseable input all end up here.
            Color.TRANSPARENT
        }

    /** @return parsed color, or null if color is unknown. */
    @ColorInt
    fun parseColorOrNull(color: String): Int? =
        parseColorOrZero(color).takeIf { it != Color.TRANSPARENT }

    @ColorInt
    fun parseColor(color: String?): Int {
        if (color.isNullOrBlank()) {
            throw IllegalArgumentException("Unknown color: $color")
        }
        val trimmed = color.trim()
        return try {
            // All leading hashes are removed, so "##abc" is handled the same way as "#abc".
            val colorWithoutHash = trimmed.trimStart('#')
            when (colorWithoutHash.length) {
                // Each digit is doubled, so "#abc" becomes "#aabbcc".
                3 -> {
                    Color.parseColor(
                        "#" +
                            colorWithoutHash[0] +
                            colorWithoutHash[0] +
                            colorWithoutHash[1] +
                            colorWithoutHash[1] +
                            colorWithoutHash[2] +
                            colorWithoutHash[2]
                    )
                }
                // Each digit is doubled, so "f0a8" becomes "#ff00aa88", which Android reads as
                // alpha ff followed by the RGB digits.
                4 -> {
                    Color.parseColor(
                        "#" +
                            colorWithoutHash[0] +
                            colorWithoutHash[0] +
                            colorWithoutHash[1] +
                            colorWithoutHash[1] +
                            colorWithoutHash[2] +
                            colorWithoutHash[2] +
                            colorWithoutHash[3] +
                            colorWithoutHash[3]
                    )
                }
                else -> {
                    Color.parseColor("#$colorWithoutHash")
                }
            }
        } catch (e: IllegalArgumentException) {
            // This is reached for colour names such as "red", which fail as hex. If this call also
            // fails, the exception propagates.
            Color.parseColor(trimmed)
        }
    }
}
