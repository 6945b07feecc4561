package clock

import dagger.internal.Preconditions
import inject.Consumer
import app.time.ClockModule
import java.time.Clock

class TimeProvider : Consumer<Any> {
    companion object {
        @JvmStatic
        fun createUtcClock(clockModule: ClockModule): Clock {
            // A UTC clock keeps timestamps independent of the device time zone.
            val clock = Clock.systemUTC()
            Preconditions.checkNotNull(clock)
            return clock
        }
    }
}
