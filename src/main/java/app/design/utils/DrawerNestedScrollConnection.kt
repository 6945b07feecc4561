/*
 * Lets a collapsible region above scrolling content take part of each vertical scroll through a
 * NestedScrollHolder that it shares with NestedScrollLayout. Upward drags are taken before the
 * child scrolls, raising offsetState toward scrollState, the measured height. Downward scroll the
 * child leaves over lowers offsetState back toward zero. Flings pass through untouched.
 */
package app.design.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.min

class DrawerNestedScrollConnection(val state: NestedScrollHolder) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // consume delta and add it to the offset
        if (available.y < 0 && state.offsetState.value < state.scrollState.intValue) {
            val heightToHide = -available.y
            val absorbedByTopBar = min(
                heightToHide,
                state.scrollState.intValue - state.offsetState.value
            )
            if (absorbedByTopBar > 0) {
                state.offsetState.value = (state.offsetState.value + absorbedByTopBar).coerceIn(
                    0f, state.scrollState.intValue.toFloat()
                )
            }
            // Negative y reports upward consumption; for example, a drag of -30 with 20 still
            // hideable takes 20, returns (0, -20), and the child receives the remaining -10.
            return Offset(0f, -absorbedByTopBar)
        }
        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset, available: Offset, source: NestedScrollSource
    ): Offset {
        // consume the scroll left over by the child and reduce the offset
        if (available.y > 0 && state.offsetState.value > 0) {
            // Only scroll the child left unused reaches here, so the region reappears only after
            // the content can no longer scroll downward itself.
            val absorbedByTopBar = min(available.y, state.offsetState.value)
            if (absorbedByTopBar > 0) {
                state.offsetState.value = (state.offsetState.value - absorbedByTopBar).coerceIn(
                    0f, state.scrollState.intValue.toFloat()
                )
            }
            return Offset(0f, absorbedByTopBar)
        }
        return Offset.Zero
    }

    /**
     * Flings are never consumed, so a fling never snaps the region open or closed.
     */
    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
        Velocity.Zero
}
