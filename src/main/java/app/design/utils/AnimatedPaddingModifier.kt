/*
 * Positions and sizes a tab indicator, animating its horizontal offset and its width over 250 ms
 * with fast-out-slow-in easing whenever the tab bounds or the extra offset change. The width is
 * the tab's content width plus offset, and the indicator stays centred on the tab's centre.
 * Callers get the modifier through apply, and composed gives each call site its own animation
 * state.
 */
package app.design.utils

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp

class AnimatedPaddingModifier(
    private val offset: Dp,
    private val layoutBounds: TabPosition,
) {
    fun apply(modifier: Modifier) = modifier.composed {
        val center = layoutBounds.width / 2f + layoutBounds.left
        // For example, a tab with left 100dp, width 80dp and content width 40dp, plus an offset of
        // 16dp, gives a centre of 140dp and a target width of 56dp.
        val targetWidth = offset + layoutBounds.contentWidth
        val scaledWidth = animateDpAsState(
            targetValue = targetWidth,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
            label = "DpAnimation",
        )
        // Continuing that example, the start is 140 - 56/2 = 112dp.
        val scaledOffset = animateDpAsState(
            targetValue = center - targetWidth / 2f,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
            label = "DpAnimation",
        )

        // Filling the width and then wrapping at BottomStart pins the indicator to the
        // bottom-left, so the x offset is measured from the row's left edge.
        fillMaxWidth().wrapContentSize(Alignment.BottomStart).offset(x = scaledOffset.value).width(scaledWidth.value)
    }
}
