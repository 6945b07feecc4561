/*
 * Drives the bottom button's state holder without any composition. ToggleCallback switches a
 * shared mutable state to DoneState, and bottomButtonDelayedUpdate, run under runTest's virtual
 * time, writes a ContentState built from the view data back into it.
 */
package favorites.ui

import androidx.compose.runtime.mutableStateOf
import app.label.text.RawString
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import sharedlist.viewdata.ButtonViewData

/** The favourite list's bottom button: a tap fires once and shows done, then the button's content comes back. */
class FavoriteButtonStateTest {

    @Test
    fun aTapFiresOnceAndShowsDone() {
        val state = mutableStateOf<ButtonState>(ButtonState.ContentState(RawString("Alles in mandje"), 1, true))
        var taps = 0
        val onTap = ToggleCallback(state) { taps++ }

        onTap.invoke()
        // The second invoke must not reach the callback again, so the count below stays at 1.
        onTap.invoke()

        assertEquals(1, taps)
        assertEquals(ButtonState.DoneState, state.value)
    }

    @Test
    fun afterThePauseTheButtonShowsItsContentAgain() = runTest {
        val state = mutableStateOf<ButtonState>(ButtonState.DoneState)

        // runTest skips delays in virtual time, so the pause before the update costs no real
        // waiting.
        bottomButtonDelayedUpdate(state, ButtonViewData(RawString("Alles in mandje"), enabled = false))

        // The label and the false enabled flag both come from the ButtonViewData passed above.
        assertEquals(ButtonState.ContentState(RawString("Alles in mandje"), 2131232248, false), state.value)
    }
}
