package app.location2

import android.content.Context
import android.view.SurfaceView
import android.view.View
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

/** The video's surface (media3's PlayerView is not in the build): the player draws on it; a tap shows or hides the close button. */
class PlayerViewFactory(
    private val player: ExoPlayer,
    private val configuration: VideoPlayerParams,
    private val controlsVisible: MutableState<Boolean>,
    private val scope: CoroutineScope,
) : (Context) -> View {
    override fun invoke(context: Context): View = SurfaceView(context).also { surface ->
        player.setVideoSurfaceView(surface)
        surface.setOnClickListener { controlsVisible.value = !controlsVisible.value }
    }
}

/** Without an aspect ratio the video fills the player's space. */
val DefaultVideoModifier: @Composable Modifier.() -> Modifier = { fillMaxSize() }

/** With an aspect ratio the video takes the full width and the height of that ratio (kind 0, the one in the tree). */
@Suppress("UNUSED_PARAMETER")
fun VideoModifierLambda(configuration: VideoPlayerParams, kind: Int): @Composable Modifier.() -> Modifier =
    { fillMaxWidth().aspectRatio(configuration.aspectRatio ?: 1f) }
