/*
 * Runs TooltipAutoDismiss directly as a suspend call inside runBlocking and checks the integer
 * step it writes to autoHide.
 */
package tooltip

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The tooltip's show/hide steps: hiding goes through 2 or 3, showing ends at 1. */
class TooltipAutoDismissTest {

    @Test
    fun hidingAndShowingMoveTheStateAlongItsSteps() = runBlocking {
        val state = mutableStateOf(1)
        // Hiding from step 1 moves to 2.
        TooltipAutoDismiss(label = false, autoHide = state)(this)
        assertEquals(2, state.value)
        TooltipAutoDismiss(label = true, autoHide = state)(this)
        assertEquals(1, state.value)

        state.value = 0
        // Hiding from step 0 moves to 3 instead, and showing again returns to 1 from either.
        TooltipAutoDismiss(label = false, autoHide = state)(this)
        assertEquals(3, state.value)
        TooltipAutoDismiss(label = true, autoHide = state)(this)
        assertEquals(1, state.value)
    }
}
