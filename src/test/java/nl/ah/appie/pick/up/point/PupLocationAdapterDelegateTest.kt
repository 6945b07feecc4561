/*
 * Binds one pick-up location to a row created by the delegate, checks what the row shows, and
 * checks that tapping its info control hands the same location to the selection callback.
 */
package nl.ah.appie.pick.up.point

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.checkout7.AddressModel
import app.delivery.GeoLocationModel
import app.delivery.PupModel
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pickup.viewdata.PupModelViewData

/** A pick-up location row of the selection list: its address, its check mark, its collapsed info, and the choice. */
@RunWith(RobolectricTestRunner::class)
class PupLocationAdapterDelegateTest {

    @Test
    fun rowShowsTheLocationAndReportsItsChoice() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The address's city becomes the row's name, and its street and house number are joined by
        // a space, giving Main 12.
        val location = PupModel(AddressModel("Main", "12", city = "Zaandam"), "Behind the store", GeoLocationModel(52.4, 4.8), null, 7)
        val delegate = PupLocationAdapterDelegate()
        var chosen: PupModel? = null
        delegate.onPupSelected = { chosen = it }
        val holder = delegate.createViewHolder(FrameLayout(context))

        delegate.bindViewHolder(PupModelViewData(location, selected = true), holder, null)

        val row = holder.itemView
        assertEquals("Zaandam", row.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Main 12", row.findViewById<TextView>(R.id.street_and_number).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.checkmark_checked).visibility)
        // The info panel stays collapsed even though the row is selected.
        assertEquals(View.GONE, row.findViewById<View>(R.id.pup_info).visibility)
        row.findViewById<View>(R.id.pup_open_info).performClick()
        // assertSame requires the callback to receive the very instance that was bound.
        assertSame(location, chosen)
    }
}
