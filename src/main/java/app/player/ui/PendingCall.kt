/*
 * A Runnable that makes one fixed call on target, chosen by the function code: 0 stops scrubbing
 * on a YouTubeTimeBar, and any other value calls x(false) on a DashMediaSource.
 */
package app.player.ui

import com.selnorix.bbnativeplayersdk.YouTubeTimeBar
import com.google.android.exoplayer2.source.dash.DashMediaSource

class PendingCall(private val target: Any, private val function: Int): Runnable {
    override fun run() {
        when(function) {
            0 -> {
                (target as YouTubeTimeBar).stopScrubbing(false)
            }
            else -> {
                (target as DashMediaSource).x(false)
            }
        }
    }
}
