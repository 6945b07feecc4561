/*
 * Runs the scale animation once under a test frame clock and checks the value it settles on when
 * hiding.
 */
package app.settings

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.snap
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A snackbar that hides shrinks a little from its full size. */
class AnimateScaleLambdaTest {
    private val clock = object : MonotonicFrameClock {
        // Each frame request is answered at once with time zero, so runBlocking alone can drive
        // the animation to its end without a UI frame source.
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(0L)
    }

    @Test
    fun hidingSettlesSlightlyBelowFullSize() {
        val scale = Animatable(1f)
        runBlocking(clock) { AnimateScaleLambda(scale, false, snap()).invoke(this) }
        assertEquals(0.8f, scale.value)
    }
}
