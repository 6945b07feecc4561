package app.filterable

import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The reopen-order banner is offered once a day: shown once, it stays closed until the clock's next day. */
class DailyPromptGateTest {

    private var now = Instant.parse("2024-03-04T09:00:00Z")
    private val clock = object : Clock() {
        override fun getZone(): ZoneId = ZoneOffset.UTC
        override fun withZone(zone: ZoneId?): Clock = this
        override fun instant(): Instant = now
    }

    @Test
    fun closesWhenShownAndOpensTheNextDay() {
        val gate = DailyPromptGate(clock)
        assertTrue(gate.get())

        gate.markShown()
        now = Instant.parse("2024-03-04T23:59:00Z")
        assertFalse(gate.get())

        now = Instant.parse("2024-03-05T00:01:00Z")
        assertTrue(gate.get())
    }
}
