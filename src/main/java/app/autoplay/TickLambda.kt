package app.autoplay

import app.event.EventType

/**
 * Updates the timer with the latest tick and processes any conditions within the timer loop
 */
suspend fun tick(owner: AutoPlayNextTimer) {
    owner.ticks++

    owner.remainingTime -= 0.5

    // With 0.5 s steps from 8.0, remainingTime reaches exactly 0, so the last tick goes to the
    // finished branch rather than emitting a tick event.
    if (owner.remainingTime > 0) {
        ContentLogger.logDebug("[AutoPlayNextTimer] tick", "")

        // Trigger event, timer is still running
        owner.eventListener?.onEvent(
            EventType.bb_autoplaynexttimer_tick,
            mapOf(
                "ticks" to owner.ticks,
                "remainingTime" to owner.remainingTime
            )
        )
    }
    else {
        ContentLogger.logDebug("[AutoPlayNextTimer] finished", "")
        //Reset flags
        owner.startOnView = false
        owner.pausedByOutview = false

        // Timer completed
        if (owner.timer?.isRunning() == true) {
            // Cancelling first stops further ticks, so next() is not called again by queued
            // periods.
            owner.timer?.cancel()
            owner.eventListener?.onEvent(
                EventType.bb_autoplaynexttimer_finished,
                mapOf(
                    "ticks" to owner.ticks,
                    "remainingTime" to 0.0
                )
            )
        }

        // Perform action
        owner.player?.next()
    }
}
