/*
 * Drives EmbargoTimerView through report with soft-embargo timer events and checks the text it
 * shows. Long spans show a day count; shorter ones show hours:minutes:seconds, or minutes:seconds
 * under an hour. The time is empty once the timer finishes. The default locale is switched to
 * Dutch for the test and restored afterwards.
 */
package app.player.ui

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.event.EventType
import com.eldevex.albertheijn.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EmbargoTimerViewTest {
    /**
     * Captured when the test instance is made, before the test changes it, so restore can put it
     * back.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(defaultLocale)

    @Test
    fun `the countdown shows days, or hours only when there are any, and blanks when it ends`() {
        // The label and the day text are checked as Dutch strings, so the expectations depend on
        // this locale.
        Locale.setDefault(Locale("nl", "NL"))
        val view = EmbargoTimerView(ApplicationProvider.getApplicationContext())
        val time = view.findViewById<TextView>(R.id.embargo_time)
        assertEquals("Live over", view.findViewById<TextView>(R.id.embargo_text).text.toString())

        // 172800 seconds is exactly 2 days, shown as a day count.
        view.report(EventType.bb_softembargotimer_started, mapOf("remainingTime" to 172800.0))
        assertEquals("2 dagen", time.text.toString())
        // 3725 seconds is 1 h 2 min 5 s, so the hours field is shown.
        view.report(EventType.bb_softembargotimer_tick, mapOf("remainingTime" to 3725.0))
        assertEquals("01:02:05", time.text.toString())
        // Under an hour the hours field is left out.
        view.report(EventType.bb_softembargotimer_tick, mapOf("remainingTime" to 59.0))
        assertEquals("00:59", time.text.toString())
        // Here remainingTime is an Int, not a Double, and the text stays at the previous 00:59.
        view.report(EventType.bb_softembargotimer_tick, mapOf("remainingTime" to 30))
        assertEquals("00:59", time.text.toString())

        view.report(EventType.bb_softembargotimer_finished, null)
        assertEquals("", time.text.toString())
    }
}
