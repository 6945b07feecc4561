package app.format

import app.label.text.RawString
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A delivery date reads as a capitalised weekday and day; without a date it is "to be determined". */
@RunWith(RobolectricTestRunner::class)
class DateViewDataMapperTest {

    @Test
    fun dateReadsAsItsWeekdayAndAMissingOneAsToBeDetermined() {
        val text = (DateViewDataMapper.toDateViewData(LocalDate.of(2024, 6, 3)) as RawString).string
        assertTrue(text, text.first().isUpperCase() && text.contains(" 3 "))
        assertEquals(ResourceString(R.string.dateTime_toBeDetermined, null), DateViewDataMapper.toDateViewData(null))
    }
}
