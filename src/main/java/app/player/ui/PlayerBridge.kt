/*
 * Forwards a mute change to the player view as the muted API property, first reporting a
 * bb_api_called event marked as a user action. A null sink or a null view skips only its own step.
 */
package app.player.ui

import playerapi.ApiPropertyKeys
import app.event.EventType

class PlayerBridge(playerView: BillywigPlayerView, private val eventSink: EventBusImpl?) {
    var playerView: BillywigPlayerView? = playerView

    fun setMuted(state: Boolean) {
        eventSink?.onEvent(
            EventType.bb_api_called,
            mapOf("method" to "setMuted", "muted" to state, "userAction" to true)
        )
        playerView?.apply {
            setApiProperty(ApiPropertyKeys.muted, state)
        }
    }
}
