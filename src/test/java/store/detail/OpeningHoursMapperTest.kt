/*
 * Builds OpeningHoursModel for one day, once with both times and once with no closing time, and
 * checks the text that toOpeningHoursModel().toSpannable gives with the application context.
 */
package store.detail

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dates.formatTime
import app.store.model.OpeningHoursModel
import com.eldevex.albertheijn.R
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A store's day in its opening hours table, as the store screen writes it out: its times, or the no-hours text. */
@RunWith(RobolectricTestRunner::class)
class OpeningHoursMapperTest {

    @Test
    fun aDayWithBothTimesShowsTheirSpanAndADayMissingOneShowsNoHours() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val (day, from, until) = Triple(LocalDate.of(2026, 12, 14), LocalTime.of(8, 0), LocalTime.of(22, 0))

        // The expected span is built with the same formatTime call, so the check does not depend
        // on the device's time format.
        assertEquals("${formatTime(from)} - ${formatTime(until)}", OpeningHoursModel(day, from, until).toOpeningHoursModel().toSpannable(context).toString())
        assertEquals(context.getString(R.string.gb_store_details_opening_hours_none),
            OpeningHoursModel(day, from, null).toOpeningHoursModel().toSpannable(context).toString())
    }
}
