package app.player.ui

import android.os.Handler
import com.google.android.exoplayer2.x_2
import app.event.EventType
import app.listener.LifecycleListener

/**
 * [Runnable] that sends an [EventType.bb_media_timeupdate] event with the
 * current position in seconds to [eventBus] and posts itself again on
 * [handler] every 200 millis.
 */
class PositionPoller : Runnable {

    var player: x_2? = null
    var eventBus: LifecycleListener? = null
    var handler: Handler? = null

    override fun run() {
        // The value is divided by 1000 to give the seconds named in the class doc, so 1500 is sent
        // as "1.5". Without a player, 0.0 is sent.
        val pollPosition = ((player?.z0()?.toDouble() ?: 0.0) / 1000)
        eventBus?.onEvent(
            EventType.bb_media_timeupdate, mapOf(
                "currentTime" to pollPosition.toString()
            )
        )
        // Keeps rescheduling itself until removed from the handler. A null handler makes this the
        // last run.
        handler?.postDelayed(this, 200)
    }
}
