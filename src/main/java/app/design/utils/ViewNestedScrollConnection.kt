/*
 * Bridges Compose nested scrolling to the View nested-scrolling system. Pre-scroll, post-scroll
 * and pre-fling are forwarded to the view's nested-scrolling parents through
 * NestedScrollingChildHelper. Signs are negated and pixel deltas are rounded away from zero on the
 * way out. What the parent consumed comes back through clampOffset.
 */
package app.design.utils

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.ViewCompat
import androidx.core.view.NestedScrollingChildHelper
import kotlin.math.ceil
import kotlin.math.floor

class ViewNestedScrollConnection(
    private val view: View,
    private val onBeforeScroll: (availableScroll: Offset, source: NestedScrollSource) -> Unit,
) : NestedScrollConnection {
    /**
     * One array is shared by onPreScroll and onPostScroll. It is allocated on first use and zeroed
     * before each dispatch, so no stale values carry over.
     */
    private val consumedBuffer: IntArray by lazy(LazyThreadSafetyMode.NONE) {
        IntArray(size = 2)
    }

    init {
        // This enables nested scrolling on the view itself.
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    // The helper keeps its own enabled flag (off until set), apart from the view's.
    private val nestedScrollHelper by lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(view).apply { isNestedScrollingEnabled = true }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // The pre-fling is offered first. If no parent takes it, a fling is dispatched as already
        // consumed. The full velocity is reported consumed when either call returns true, and zero
        // otherwise.
        val isFlingDispatched =
            nestedScrollHelper.dispatchNestedPreFling(available.x * -1f, available.y * -1f) ||
                nestedScrollHelper.dispatchNestedFling(available.x * -1f, available.y * -1f, true)
        val consumed = if (isFlingDispatched) available else Velocity.Zero

        // The touch nested scroll is stopped if it is active. Otherwise the non-touch one is
        // stopped.
        if (nestedScrollHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
            nestedScrollHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
        } else if (nestedScrollHelper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            nestedScrollHelper.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }

        return consumed
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // startNestedScroll returns false when no parent accepts the scroll. In that case nothing
        // is consumed, although onBeforeScroll still runs.
        if (nestedScrollHelper.startNestedScroll(available.directionFlags(), source.toViewType())) {
            val consumed = consumedBuffer
            consumed.fill(0)
            // View scroll deltas point the opposite way to Compose offsets
            nestedScrollHelper.dispatchNestedPreScroll(
                available.x.roundAwayFromZero().toInt() * -1,
                available.y.roundAwayFromZero().toInt() * -1,
                consumed,
                null,
                source.toViewType(),
            )
            onBeforeScroll(available, source)
            return clampOffset(consumed, available)
        }
        onBeforeScroll(available, source)
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (nestedScrollHelper.startNestedScroll(available.directionFlags(), source.toViewType())) {
            val consumedByParent = consumedBuffer
            consumedByParent.fill(0)
            // This reports what Compose consumed and what is left over. The parent's consumption
            // is written into the shared buffer.
            nestedScrollHelper.dispatchNestedScroll(
                consumed.x.roundAwayFromZero().toInt() * -1,
                consumed.y.roundAwayFromZero().toInt() * -1,
                available.x.roundAwayFromZero().toInt() * -1,
                available.y.roundAwayFromZero().toInt() * -1,
                null,
                source.toViewType(),
                consumedByParent,
            )
            return clampOffset(consumedByParent, available)
        }
        return Offset.Zero
    }
}

/**
 * For example, 0.3 becomes 1 and -0.3 becomes -1, so small deltas still reach the parent as at
 * least one pixel.
 */
private fun Float.roundAwayFromZero(): Float = if (this >= 0f) ceil(this) else floor(this)

/**
 * Only Drag counts as touch. Every other source, such as fling, maps to non-touch.
 */
private fun NestedScrollSource.toViewType(): Int =
    if (this == NestedScrollSource.Drag) ViewCompat.TYPE_TOUCH else ViewCompat.TYPE_NON_TOUCH
