package dorvirel.repository

import java.time.Clock
import java.time.LocalDateTime

/** The device's current date and time. */
class DateTimeProvider(private val clock: Clock = Clock.systemDefaultZone()) {
    fun currentDateTime(): LocalDateTime = LocalDateTime.now(clock)
}
