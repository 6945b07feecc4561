/*
 * Turns a grid or list scroll state plus a measured height into a fraction from 0 to 1, then maps
 * it to an indicator offset (large spacing only at exactly 1) and a half-visible flag. sizeState
 * must be set first; while its height is zero the fraction stays 0 unless the first visible item
 * is scrolled.
 */
package app.stamps.ui

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize
import app.blueberry.tokens.SpacingTokens

class ItemFractionTracker<T : ScrollableState>(
    val type: ContentState<T>,
    val threshold: Int,
) {
    val sizeState = mutableStateOf(IntSize.Zero)
    fun getFraction(): Float {
        val offset = when (val state = type) {
            is ContentState.Grid -> state.state.firstVisibleItemScrollOffset
            is ContentState.List -> state.state.firstVisibleItemScrollOffset
        }
        return if (offset > 0) {
            1f
        } else {
            val currentSize = sizeState.value.height
            if (currentSize > threshold && type.index > threshold) {
                // Example: index 150, threshold 50 and height 400 give 100 / 400 = 0.25.
                minOf(1f, (type.index - threshold).toFloat() / sizeState.value.height)
            } else 0f
        }
    }

    fun getIndicatorOffset(): Float {
        val fraction = getFraction()
        return if (fraction == 1f) {
            val smallSpacing = SpacingTokens.spacingSmall
            val largeSpacing = SpacingTokens.spacingLarge
            largeSpacing
        } else 0f
    }

    fun isHalfVisible(): Boolean { return  getFraction() > 0.5f }
}
