package timing

import kotlin.time.Duration

/**
 * Handles time
 */
interface Timer2 {
    /**
     * Is the timer currently running?
     */
    public fun isRunning(): Boolean?

    /**
     * How much time has elapsed by this timer
     */
    public fun elapsed(): Duration?

    /**
     * How much progress has been made so far, based on the timer duration
     */
    public fun progress(): Double?

    /**
     * Will return successfully when the timer is done
     */
    public suspend fun await()
}
