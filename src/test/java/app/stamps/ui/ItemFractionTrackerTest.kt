/*
 * Unit-tests ItemFractionTracker over a LazyListState, with no Compose rule needed. The fraction,
 * indicator offset and half-visible flag are read after setting a measured size on its sizeState.
 */
package app.stamps.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.IntSize
import app.blueberry.tokens.SpacingTokens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ItemFractionTrackerTest {
    @Test
    fun anyScrollOffsetPinsTheFractionAndMovesTheIndicator() {
        // LazyListState(0, 10) puts item 0 first with a scroll offset of 10. Any nonzero offset
        // gives a fraction of 1, an offset of spacingLarge and half-visible.
        val tracker = ItemFractionTracker(ContentState.List(LazyListState(0, 10)), 0)
        assertEquals(1f, tracker.getFraction())
        assertEquals(SpacingTokens.spacingLarge, tracker.getIndicatorOffset())
        assertTrue(tracker.isHalfVisible())
    }

    @Test
    fun unscrolledFractionIsTheIndexPastTheThresholdOverTheHeight() {
        // Index 150 with threshold 50: once the height is 200, (150 − 50) / 200 = 0.5.
        val tracker = ItemFractionTracker(ContentState.List(LazyListState(150, 0)), 50)
        // No height measured yet: nothing to divide by.
        assertEquals(0f, tracker.getFraction())
        tracker.sizeState.value = IntSize(100, 200)
        assertEquals(0.5f, tracker.getFraction())
        // A fraction of 0.5 does not count as half visible, and the indicator stays at 0.
        assertFalse(tracker.isHalfVisible())
        assertEquals(0f, tracker.getIndicatorOffset())
    }
}
