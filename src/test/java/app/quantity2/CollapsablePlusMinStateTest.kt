/*
 * Checks that CollapsablePlusMinState collapses once its timeout passes after the last expand,
 * with a fresh expand restarting the timer.
 */
package app.quantity2

import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CollapsablePlusMinStateTest {

    @Test
    fun theControlCollapsesOnceTheTimeoutPassesWithoutAnotherExpand() = runTest {
        // The timeout is 3000 ms of virtual time, and the timer jobs live in backgroundScope.
        val state = CollapsablePlusMinState(ExpandState.Collapsed, backgroundScope, 3_000)
        state.expand()
        assertTrue(state.isExpanded)
        advanceTimeBy(2_000); runCurrent()
        // This second expand at 2000 ms restarts the timer. Without it, the control would collapse
        // at 3000 ms, before the check at 4000 ms.
        state.expand()
        advanceTimeBy(2_000); runCurrent()
        assertTrue(state.isExpanded)
        // Virtual time reaches 5001 ms, just past the 3000 ms counted from the second expand, so
        // the control collapses.
        advanceTimeBy(1_001); runCurrent()
        assertFalse(state.isExpanded)
    }
}
