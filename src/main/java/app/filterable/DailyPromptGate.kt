package app.filterable

import java.time.Clock
import java.time.LocalDate

/**
 * Lets a prompt be offered once a day: open until it is marked shown, then closed until the next
 * day by the given clock.
 */
class DailyPromptGate(private val clock: Clock) {

    @Volatile
    private var shownOn: LocalDate? = null

    fun get(): Boolean = shownOn != LocalDate.now(clock)

    fun markShown() {
        shownOn = LocalDate.now(clock)
    }
}
