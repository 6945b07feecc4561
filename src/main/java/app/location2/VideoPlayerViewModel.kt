package app.location2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.models.VideoSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** What the player shows: the video's address (null: no playable link) and the playback the player reports. */
data class VideoPlayerState(
    val videoUrl: String?,
    val durationMs: Long = 0,
    val positionMs: Long = 0,
    val isPlaying: Boolean = false,
    val hasStarted: Boolean = false,
)

/**
 * The video player's state: the video the opener hands over ("video-player-args", a direct video; a SelnoRix video is
 * played by its own activity, so it counts as no link here) and the playback the player reports.
 */
class VideoPlayerViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    private val mutableState = MutableStateFlow(
        VideoPlayerState((savedStateHandle.get<VideoSource>(VIDEO_PLAYER_ARGS) as? VideoSource.Default)?.directVideoUrl),
    )
    val state = mutableState.asStateFlow()

    /** A batch of player events: the playback so far, and whether playback started just now. */
    fun onPlayback(durationMs: Long, startedNow: Boolean, isPlaying: Boolean, positionMs: Long) = mutableState.update {
        it.copy(durationMs = durationMs, positionMs = positionMs, isPlaying = isPlaying, hasStarted = it.hasStarted || startedNow)
    }

    /** The position polled once a second. */
    fun onProgress(durationMs: Long, positionMs: Long) = mutableState.update { it.copy(durationMs = durationMs, positionMs = positionMs) }

    companion object {
        const val VIDEO_PLAYER_ARGS = "video-player-args"
    }
}

/** PlayerEventListener's update of a batch of events. */
internal fun PlayerUpdateJob(viewModel: VideoPlayerViewModel, durationMs: Long, startedNow: Boolean, isPlaying: Boolean, positionMs: Long) {
    viewModel.onPlayback(durationMs, startedNow, isPlaying, positionMs)
}

/** VideoPlayerEffect's update of the polled position. */
internal fun PlayerPositionUpdateJob(viewModel: VideoPlayerViewModel, durationMs: Long, positionMs: Long) {
    viewModel.onProgress(durationMs, positionMs)
}

/** The screen closes at once when there is no video to play. */
class CloseScreenCondition(
    private val configuration: VideoPlayerParams,
    private val state: androidx.compose.runtime.State<VideoPlayerState>,
) : () -> Boolean {
    override fun invoke() = state.value.videoUrl.isNullOrBlank()
}
