package app.quatevel.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The callback writes the int it is given into its state. */
@RunWith(RobolectricTestRunner::class)
class IntValueCallbackTest {
    @Test
    fun writesTheGivenIntIntoTheState() {
        val state = mutableIntStateOf(0)

        IntValueCallback(0, state).invoke(7)
        Snapshot.sendApplyNotifications()

        assertEquals(7, state.intValue)
    }
}
