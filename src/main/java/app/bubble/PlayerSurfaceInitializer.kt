/*
 * When applied to a TextureView, this sets up the shared player. It sets the volume from the mute
 * flag, loads and prepares the bubble's video, and then matches the player's play or pause state
 * to the playing flag.
 */
package app.bubble

import android.net.Uri
import android.view.TextureView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.bubble2.BubbleViewData
import app.rendering.PlayerHolder
import kotlin.Pair
import kotlin.Unit

class PlayerSurfaceInitializer(
    private val playerPair: Pair<ExoPlayer, PlayerHolder>,
    private val muted: Boolean,
    private val bubble: BubbleViewData,
    private val playing: Boolean,
) : (TextureView) -> Unit {
    override fun invoke(textureView: TextureView) {
        val (player, playerHolder) = playerPair
        player.volume = if (muted) 0f else 1f
        // Only attach the surface and load the video once
        if (player.currentMediaItem == null) {
            textureView.surfaceTextureListener = playerHolder
            player.setMediaItem(
                MediaItem.Builder()
                    .setUri(Uri.parse(bubble.videoUrl.orEmpty()))
                    .build()
            )
            player.prepare()
        }
        if (playing && player.isPlaying.not()) {
            player.play()
        } else if (playing.not() && player.isPlaying) {
            player.pause()
        }
    }
}
