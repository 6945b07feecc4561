/*
 * Creates an opening-hours row through the delegate, binds one day's view data and checks that the
 * day label and the hours text show the given strings unchanged.
 */
package nl.ah.appie.pick.up.point

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.label.text.RawString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pickup.viewdata.DayOpeningHoursViewData

/** A pick-up point's opening-hours row, created and bound the way the list adapter does it. */
@RunWith(RobolectricTestRunner::class)
class PupOpeningHoursAdapterDelegateTest {

    @Test
    fun rowShowsTheDayAndItsHours() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val delegate = PupOpeningHoursAdapterDelegate()
        val holder = delegate.createViewHolder(FrameLayout(context))

        // The color resource passed between the two texts is not asserted; only the two RawString
        // values are read back.
        delegate.bindViewHolder(DayOpeningHoursViewData(RawString("Monday"), android.R.color.black, RawString("08:00 - 22:00")), holder, null)

        assertEquals("Monday", holder.itemView.findViewById<TextView>(R.id.day).text.toString())
        assertEquals("08:00 - 22:00", holder.itemView.findViewById<TextView>(R.id.hours).text.toString())
    }
}
