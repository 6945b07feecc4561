/*
 * Runs the snackbar helper show on the virtual-time scheduler of runTest and watches the state
 * flow it writes a ValueHolder into. The duration only starts once the holder's first isAvailable
 * call marks it as taken. After that the flow is reset to null and show returns, and cancelling
 * the call resets the flow too.
 */
package app.design.utils

import app.label.text.RawString
import app.settings.SnackbarData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Duration.Companion.seconds

class NotificationCenterTest {

    /**
     * One shared value, so assertSame can tell that the published holder still carries this exact
     * object.
     */
    private val data = SnackbarData.Success(RawString("Saved"))

    @Test
    fun snackbarStaysForItsDurationOnlyAfterItIsShownThenClears() = runTest {
        val flow = MutableStateFlow<ValueHolder<SnackbarData>?>(null)
        val job = launch { show(flow, data, 2.seconds) }
        // runCurrent runs the launched coroutine up to its first suspension, so the holder is
        // already in the flow without advancing time.
        runCurrent()
        val holder = flow.value!!
        assertSame(data, holder.value)

        // Not yet taken by the host: the visible time has not started.
        advanceTimeBy(10.seconds)
        assertSame(holder, flow.value)

        // The first reader takes it; a second reader is refused.
        assertTrue(holder.isAvailable())
        assertFalse(holder.isAvailable())
        // Taken at 10 s of virtual time: 1 s later it is still shown, and 2.5 s after taking, past
        // the 2 s duration, the flow is null and show has finished.
        advanceTimeBy(1.seconds)
        assertSame(holder, flow.value)
        advanceTimeBy(1.5.seconds)
        assertNull(flow.value)
        assertTrue(job.isCompleted)
    }

    @Test
    fun cancellingWhileWaitingClearsTheSnackbar() = runTest {
        val flow = MutableStateFlow<ValueHolder<SnackbarData>?>(null)
        val job = launch { show(flow, data, 2.seconds) }
        runCurrent()
        assertEquals(data, flow.value?.value)
        // Cancelled before anything reads the holder, while show is still waiting for it to be
        // taken.
        job.cancel()
        runCurrent()
        assertNull(flow.value)
    }
}
