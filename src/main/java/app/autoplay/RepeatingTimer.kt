package app.autoplay

import java.util.Timer
import java.util.TimerTask

/**
 * Runs an action repeatedly on a non-daemon java.util.Timer.
 */
class RepeatingTimer(
    val name: String?,
    val period: Long,
    val delay: Long,
    val action: () -> Unit) {

    private var timer: Timer? = null

    /**
     * A cancelled timer is dropped, so start() can create a fresh Timer; a cancelled
     * java.util.Timer cannot be rescheduled.
     */
    fun isRunning(): Boolean = timer != null

    /**
     * Starts the timer if it is not already running.
     * The timer will trigger the `action` closure at regular intervals specified by `period`.
     */
    fun start() {
        if (!isRunning()) {
            timer = if (name == null) Timer(false) else Timer(name, false)
            // scheduleAtFixedRate catches up on missed periods, so delayed ticks can arrive in
            // quick bursts.
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    action()
                }
            }, delay, period)
        }
    }


    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
