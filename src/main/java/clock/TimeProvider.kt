/*
 * Supplies the system UTC clock through an untyped injection provider; get builds a new
 * ClockModule on each call, which createUtcClock does not use.
 */
package clock

import dagger.internal.Preconditions
import javax.inject.Provider
import app.time.ClockModule
import java.time.Clock

class TimeProvider : Provider<Any> {
    override fun get(): Any = createUtcClock(ClockModule())

    companion object {
        @JvmStatic
        fun createUtcClock(clockModule: ClockModule): Clock {
            val clock = Clock.systemUTC()
            Preconditions.checkNotNull(clock)
            return clock
        }
    }
}
