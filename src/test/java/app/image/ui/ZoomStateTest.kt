/*
 * Exercises ZoomState with a 100 by 100 layout and content and a scale limit of 2. It drives the
 * state through fling calls, which carry pan, zoom factor, centroid and a time stamp, and through
 * ZoomTransformHandler. The fake frame clock lets settle's animation advance frame by frame
 * without a display. Each test builds a fresh state and calls updateFitSize after contentSize is
 * set.
 */
package app.image.ui

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ZoomStateTest {
    /**
     * Each frame advances 16 ms, counted in nanoseconds, so animations finish without waiting on
     * real time.
     */
    private val clock = object : MonotonicFrameClock {
        var time = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            time += 16_000_000L
            return onFrame(time)
        }
    }

    private fun state() = ZoomState(2f, Size(100f, 100f), exponentialDecay()).apply {
        contentSize = Size(100f, 100f)
        updateFitSize()
    }

    @Test
    fun panStopsAtTheEdgeOfTheZoomedContent() = runBlocking {
        val state = state()
        // The requested 4x zoom is held at the limit of 2.
        state.fling(Offset(30f, 0f), 4f, Offset(50f, 50f), 0)
        state.fling(Offset(40f, 0f), 1f, Offset(50f, 50f), 16)
        assertEquals(2f, state.scaleValue)
        // At scale 2 the 100 px content is 200 px wide in a 100 px layout, so it can shift at most
        // (200 - 100) / 2 = 50 px. The 30 + 40 = 70 px of pan is cut to 50.
        assertEquals(50f, state.offsetX.value)
    }

    @Test
    fun shrunkContentSettlesBackToItsRestingScale() = runBlocking(clock) {
        val state = state()
        state.fling(Offset.Zero, 0.5f, Offset(50f, 50f), 0)
        // Halving from 1 does not reach 0.5: during the gesture the scale stops at 0.9, and
        // settle() then animates it to 1 on the frame clock.
        assertEquals(0.9f, state.scaleValue)
        state.settle()
        assertEquals(1f, state.scaleValue)
    }

    @Test
    fun sidewaysPanAgainstTheEdgeIsLeftToOthersForTheGesture() = runBlocking {
        val state = state()
        // An 80 px pan at scale 2 is cut to the 50 px limit, which leaves the content against the
        // edge.
        state.fling(Offset(80f, 0f), 2f, Offset(50f, 50f), 0)
        val handler = ZoomTransformHandler(state, CoroutineScope(Dispatchers.Unconfined))
        // Mostly sideways drags of 20 px in both directions return false and leave the offset at
        // 50, so the handler neither moves nor consumes them.
        assertFalse(handler(Offset(50f, 50f), Offset(20f, 1f), 1f, 16))
        assertFalse(handler(Offset(50f, 50f), Offset(-20f, 1f), 1f, 32))
        assertEquals(50f, state.offsetX.value)
    }
}
