/*
 * Wraps a player so that play, seek and pause become commands to the bridged player view while
 * bridgeRef holds a bridge. The wrapped player is reached through super only when there is no
 * bridge.
 */
package app.player.ui

import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.o_2
import holder.PlayerRef
import playerapi.PlayerCommand

class ProxyPlayer(private val bridgeRef: PlayerRef, player: j_2) : o_2(player) {
    override fun g() {
        // also returns the bridge itself, so super is skipped whenever a bridge exists, even if
        // that bridge's playerView is null and the command goes nowhere.
        bridgeRef.bridge?.also {
            it.playerView?.apply {
                sendCommand(PlayerCommand.play, null)
            }
        } ?: super.g()
    }

    override fun g0(mediaItemIndex: Int, positionMs: Long) {
        bridgeRef.bridge?.also {
            // Converts milliseconds to fractional seconds, e.g. 12500 becomes 12.5. mediaItemIndex
            // is not sent on this path.
            val stamp = positionMs / 1000.0
            it.playerView?.apply {
                sendCommand(PlayerCommand.seek, mapOf("offsetInSeconds" to stamp))
            }
        } ?: super.g0(mediaItemIndex, positionMs)
    }

    override fun pause() {
        bridgeRef.bridge?.also {
            it.playerView?.apply {
                sendCommand(PlayerCommand.pause, null)
            }
        } ?: super.pause()
    }
}
