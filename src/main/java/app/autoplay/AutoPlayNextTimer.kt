/*
 * Counts down eight seconds in half-second ticks, then advances the player, and pauses or resumes
 * around visibility events. start builds a RepeatingTimer whose callbacks launch tick on the main
 * scope. tick lowers remainingTime and, on reaching zero, cancels the timer and calls next on the
 * player. report handles bb_outview and bb_inview, which set inView and the startOnView and
 * pausedByOutview flags. A start made while inView is true is deferred, and a run paused by
 * bb_outview resumes on bb_inview. Each state change goes to eventListener with the current ticks
 * and remainingTime.
 */
package app.autoplay

import android.util.Log
import app.event.EventType
import app.listener.EventSink
import app.listener.LifecycleListener
import embed.content.ProgramController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AutoPlayNextTimer(var eventListener: LifecycleListener?,
                        var player: ProgramController?): EventSink {

    var timer: RepeatingTimer? = null

    /**
     * With the 0.5 s interval, 8.0 s gives 16 ticks: remainingTime goes 8.0, 7.5 and so on, and
     * the 16th tick brings it to 0.0 and finishes.
     */
    private val durationSeconds = 8.0

    private val timerIntervalSeconds = 0.5
    var ticks = 0
    var remainingTime = 0.0

    private var inView = false
    var pausedByOutview = false
    var startOnView = false

    private val scope = MainScope()

    init {
        eventListener?.onRemoved(this)
    }

    override fun report(eventType: EventType, data: Map<String, Any>?) {
        when(eventType) {
            EventType.bb_inview -> {
                inView = false

                if(pausedByOutview) {
                    pausedByOutview = false
                    resume()
                }
                else if(startOnView) {
                    startOnView = false
                    start()
                }
            }
            EventType.bb_outview -> {
                inView = true
                if(timer?.isRunning() == true) {
                    pausedByOutview = true
                    pause()
                }
            }
            else -> return
        }


        Log.d(TAG, "Processed event: $eventType data: $data\n")
    }

    /**
     * Starts the timer from the beginning, or defers the start until the view is shown again.
     */
    fun start() {
        // A start requested while inView is true is only remembered; the next bb_inview performs
        // it, and any pending resume is dropped.
        if (inView) {
            startOnView = true
            pausedByOutview = false
            return
        }

        //Reset if currently running
        timer?.cancel()

        timer = RepeatingTimer(
            name = TAG,
            period = (timerIntervalSeconds * 1000).toLong(),
            delay = (timerIntervalSeconds * 1000).toLong()
        ) {
            scope.launch(Dispatchers.Main) { tick(this@AutoPlayNextTimer) }
        }

        // Reset values
        ticks = 0
        remainingTime = durationSeconds

        // A newly built RepeatingTimer is never running, so this branch always starts it and
        // reports started.
        if (timer?.isRunning() != true) {
            timer?.start()
            eventListener?.onEvent(
                EventType.bb_autoplaynexttimer_started,
                mapOf("ticks" to ticks, "remainingTime" to remainingTime)
            )
        }
    }

    fun pause() {
        if (timer?.isRunning() == true) {
            timer?.cancel()
            eventListener?.onEvent(
                EventType.bb_autoplaynexttimer_paused,
                mapOf("ticks" to ticks, "remainingTime" to remainingTime)
            )
        }
    }

    fun resume() {
        // RepeatingTimer.cancel drops its Timer, so start here schedules a new one that waits a
        // full 500 ms delay before the next tick, keeping ticks and remainingTime from before the
        // pause.
        if (timer?.isRunning() != true) {
            timer?.start()
            eventListener?.onEvent(
                EventType.bb_autoplaynexttimer_resumed,
                mapOf("ticks" to ticks, "remainingTime" to remainingTime)
            )
        }
    }

    fun cancel() {
        startOnView = false
        pausedByOutview = false

        if (timer?.isRunning() == true) {
            timer?.cancel()
            eventListener?.onEvent(
                EventType.bb_autoplaynexttimer_cancelled,
                mapOf("ticks" to ticks, "remainingTime" to remainingTime)
            )
        }
    }

    companion object {
        private const val TAG = "AutoPlayNextTimer"
    }
}
