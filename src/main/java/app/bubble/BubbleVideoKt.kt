/*
 * Plays a bubble's video playlist in a looping ExoPlayer shown through a TextureView, with a mute
 * toggle button laid over the bottom end. The player and its PlayerHolder are created once and
 * kept together as a pair. A coroutine polls the player every 200 ms to report the position and
 * update watched progress. Each time the AndroidView update block runs, it applies the current
 * muted and playing flags and prepares the playlist.
 */
package app.bubble

import com.eldevex.albertheijn.R

import android.content.Context
import android.view.TextureView
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.bubble2.BubbleViewData
import callbacks.PositionCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.rendering.PlayerHolder
import theme.ColorsLocal
import app.ui.theme3.ThemeLocals.SpacingLocal

@Composable
fun ColumnScope.showVideoBubble(modifier: Modifier, bubbleVideoImage: BubbleViewData, onVideoLoadFailed: () -> Unit, onChangeVolume: (Boolean) -> Unit, onPlayerCurrentPositionUpdated: PositionCallback, playing: Boolean, muted: Boolean) {
    val scope = rememberCoroutineScope()
    // weight(1f) lets the box take the space left in the parent column, and clipToBounds keeps the
    // cropped video from drawing outside it.
    Box(modifier = modifier.weight(1f, fill = true).clipToBounds()) {
        // The icon shows the current muted flag, and a click asks the caller for the opposite
        // state; this composable never changes the flag itself.
        Icon(
            painter = if (muted) {
                painterResource(id = R.drawable.ic_ol_mute_white)
            } else {
                painterResource(id = R.drawable.ic_ol_volume_mute_white)
            },
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = SpacingLocal.current.bottomPadding, end = SpacingLocal.current.edgePadding)
                .align(Alignment.BottomEnd)
                .size(40.dp)
                .clip(CircleShape)
                .background(ColorsLocal.current.iconBackground)
                // The video view is composed after the button, so the button is lifted above it.
                .zIndex(1f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple()
                ) { onChangeVolume.invoke(muted.not()) }
                .padding(SpacingLocal.current.iconPadding)
        )
        val context: Context = LocalContext.current
        // This runs once while the composable stays in the composition. The player starts at
        // volume 0 and repeats the current item endlessly until update applies the muted flag.
        val player = remember {
            val ep = ExoPlayer.Builder(context).build().apply {
                addListener(PlayerEventListener(onVideoLoadFailed, onChangeVolume))
                repeatMode = Player.REPEAT_MODE_ONE
                volume = 0F
            }
            ep to PlayerHolder(context, ep)
        }
        LaunchedEffect(Unit) {
            val (ep, ph) = player
            // The loop runs in the scope from rememberCoroutineScope, which is cancelled when this
            // composable leaves the composition. LaunchedEffect(Unit) makes sure the loop is
            // started only once.
            scope.launch {
                while (true) {
                    onPlayerCurrentPositionUpdated(ep.currentPosition.toInt())
                    // Only the first playlist entry gets progress credit. Before the duration is
                    // known, ExoPlayer's duration is C.TIME_UNSET, a large negative value, so the
                    // "finished" flag is only set once the duration is known.
                    ph.updateStoriesWatchedProgress(bubbleVideoImage.playlist.firstOrNull(), ep.currentPosition, ep.duration != C.TIME_UNSET && ep.currentPosition >= ep.duration)
                    // Polling every 200 ms gives about five position and progress updates per
                    // second.
                    delay(200)
                }
            }
        }
        // The factory creates a TextureView that fills the box. onRelease releases the player when
        // the view is discarded, and onReset detaches the view from the player before the view is
        // reused. Each update attaches the view, crops the video to fill it, sets volume to 1 or 0
        // from muted and prepares every playlist entry through the holder. It then starts
        // playback, and pauses again at once when playing is false.
        AndroidView(
            factory = { viewContext ->
                TextureView(viewContext).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }
            },
            modifier = Modifier.fillMaxSize().background(Color.Black),
            onRelease = { player.first.release() },
            onReset = { textureView -> player.first.clearVideoTextureView(textureView) },
            update = { textureView ->
                val (ep, ph) = player
                ep.setVideoTextureView(textureView)
                ep.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                ep.volume = if (muted) 0F else 1F
                bubbleVideoImage.playlist.forEach { video ->
                    ph.preparePlaylist(video, ep)
                }
                ep.play()
                if (playing.not()) ep.pause()
            })
    }
}
