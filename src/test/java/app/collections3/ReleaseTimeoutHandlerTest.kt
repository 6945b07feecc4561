/*
 * Runs under Robolectric and checks that ReleaseTimeoutHandler, invoked on a Player.Listener,
 * reports the release timeout through onPlayerError.
 */
package app.collections3

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The release-timeout event reaches the player listener as a timeout playback error. */
@RunWith(RobolectricTestRunner::class)
class ReleaseTimeoutHandlerTest {

    @Test
    fun reportsTheReleaseTimeoutAsAPlayerError() {
        var received: PlaybackException? = null
        // Only onPlayerError is overridden, because the other Player.Listener methods have default
        // bodies.
        val listener = object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                received = error
            }
        }

        ReleaseTimeoutHandler().invoke(listener)

        // The error code must be ERROR_CODE_TIMEOUT.
        assertEquals(PlaybackException.ERROR_CODE_TIMEOUT, received!!.errorCode)
        // The cause must also be an ExoTimeoutException, not just any error that carries the
        // timeout code.
        assertTrue(received!!.cause is ExoTimeoutException)
    }
}
