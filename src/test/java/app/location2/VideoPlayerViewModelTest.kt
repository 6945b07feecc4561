/*
 * Builds VideoPlayerViewModel from a SavedStateHandle holding a video source under the
 * video-player-args key, then evaluates CloseScreenCondition on a state snapshot to see whether
 * the player closes at once.
 */
package app.location2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.models.VideoSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video player plays a direct video it is handed and closes at once without one. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerViewModelTest {

    /**
     * Fixed player params shared by every case, so only the video source differs between them.
     */
    private val params = VideoPlayerParams(0.5625f, ResizeMode.RESIZE_MODE_FIXED_WIDTH, null)

    private fun closesAtOnce(source: VideoSource?): Boolean {
        val viewModel = VideoPlayerViewModel(SavedStateHandle(mapOf("video-player-args" to source)))
        return CloseScreenCondition(params, mutableStateOf(viewModel.state.value))()
    }

    @Test
    fun directVideoIsPlayed() {
        val viewModel = VideoPlayerViewModel(
            SavedStateHandle(mapOf("video-player-args" to VideoSource.Default(directVideoUrl = "https://cdn.example/ideal.mp4"))),
        )

        // The Default source's direct video url is copied unchanged into the state.
        assertEquals("https://cdn.example/ideal.mp4", viewModel.state.value.videoUrl)
        assertFalse(CloseScreenCondition(params, mutableStateOf(viewModel.state.value))())
    }

    @Test
    fun playerClosesWithoutADirectVideo() {
        assertTrue(closesAtOnce(null))
        // A SelnoRix source counts the same as no source at all: the condition reports that the
        // screen closes.
        assertTrue(closesAtOnce(VideoSource.SelnoRix("https://cdn.example/bbw.json")))
    }
}
