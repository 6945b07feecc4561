/*
 * Queues two snackbars on one SnackbarHostState and checks they show in turn: the second waits
 * until the first is dismissed, each showSnackbar call then returns Dismissed, and nothing is
 * current after the last.
 */
package app.settings

import app.label.text.RawString
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class SnackbarHostStateTest {
    @Test
    fun aSnackbarShowsUntilDismissedAndTheNextWaitsForIt() = runBlocking {
        val state = SnackbarHostState()
        val first = SnackbarData.Success(RawString("saved"))
        val second = SnackbarData.Failure(RawString("failed"), duration = DurationType.Long)

        // UNDISPATCHED runs each call up to its first suspension before async returns, so the
        // first is already current and the second already waiting when the assertion runs.
        val firstResult = async(start = CoroutineStart.UNDISPATCHED) { state.showSnackbar(first) }
        val secondResult = async(start = CoroutineStart.UNDISPATCHED) { state.showSnackbar(second) }
        assertSame(first, state.currentSnackbar)

        // dismissing a snackbar that is not shown changes nothing
        state.dismiss(second)
        assertFalse(firstResult.isCompleted)

        state.dismiss(first)
        assertEquals(SnackbarResult.Dismissed, firstResult.await())
        // The dismissal resumes the waiting second call, and yielding lets it run and become
        // current before it is checked.
        yield()
        assertSame(second, state.currentSnackbar)

        state.dismiss(second)
        assertEquals(SnackbarResult.Dismissed, secondResult.await())
        assertNull(state.currentSnackbar)
    }
}
