/*
 * Nested scroll connection that reports the vertical part of each pre-scroll offset to onScroll.
 * It consumes nothing, so the child still scrolls the full amount. The fling and post-scroll
 * phases also consume zero and pass through untouched.
 */
package app.design.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ScrollListener(
    val onScroll: (delta: Float) -> Unit
) : NestedScrollConnection {

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Only y is reported, so horizontal movement never reaches onScroll.
        onScroll(available.y)
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity) = Velocity.Zero

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ) = Velocity.Zero

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ) = Offset.Zero
}
