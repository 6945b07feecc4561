/*
 * Shows InjectableFragment over a FlowScreenHost and flushes the transaction and the main looper
 * so its rows exist. It then clicks the first row and reads the start request that Robolectric's
 * shadow recorded.
 */
package app.hilt.fragment2

import android.view.ViewGroup
import app.selnonia.FlowScreenHost
import com.eldevex.albertheijn.R
import nl.ah.appie.barcode.scanner.BarcodeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** My List's scan task sheet: its first row opens the barcode scanner. */
@RunWith(RobolectricTestRunner::class)
class InjectableFragmentTest {

    @Test
    fun theBarcodeRowOpensTheBarcodeScanner() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val sheet = InjectableFragment()
        sheet.show(activity.supportFragmentManager, "TAG_BOTTOM_SHEET_PICK_SCAN_TASK")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        val rows = sheet.requireView().findViewById<ViewGroup>(R.id.items_wrapper)
        // Robolectric does not really launch the activity. nextStartedActivity returns the
        // recorded intent, whose component must name BarcodeActivity, and the sheet must hold two
        // rows.
        rows.getChildAt(0).performClick()

        assertEquals(2, rows.childCount)
        assertEquals(BarcodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
