/*
 * Starts CreateAndSetSeldeNexActivity with the logged-in scan type and opens the manual entry
 * through the empty-state text. It then types two numbers, one digit apart in length, to check
 * that the entry fragment switches its submit button as the input changes.
 */
package nl.ah.appie.mycards.addcard.createandset

import android.content.Intent
import android.os.Looper
import app.mycards.base.EnterSeldeNexFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scan.ScanType

/**
 * The scanner that adds a loyalty card to the member: its link opens the manual entry (scanning
 * pauses), which accepts a card number of 13 digits only.
 */
@RunWith(RobolectricTestRunner::class)
class CreateAndSetSeldeNexActivityTest {

    @Test
    fun theManualEntryPausesScanningAndTakesThirteenDigits() {
        // The scan type goes in as its enum ordinal under "scan_type", so reordering ScanType
        // changes which type the activity reads back.
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateAndSetSeldeNexActivity::class.java)
            .putExtra("scan_type", ScanType.ADD_LOGGED_IN.ordinal)
        val controller = Robolectric.buildActivity(CreateAndSetSeldeNexActivity::class.java, intent).setup()
        val activity = controller.get()

        activity.binding.emptyText.performClick()
        // Idling the main looper runs the pending fragment transaction, so the fragment can be
        // found by its "manual_entry_fragment" tag on the next line.
        shadowOf(Looper.getMainLooper()).idle()

        val entry = activity.supportFragmentManager.findFragmentByTag("manual_entry_fragment") as EnterSeldeNexFragment
        assertTrue(activity.scanningPaused)
        // Twelve digits leave the button disabled and thirteen enable it; the button follows the
        // text as it changes, without any submit.
        entry.binding.bonusInput.setText("262012345678")
        assertFalse(entry.binding.submitButton.isEnabled)
        entry.binding.bonusInput.setText("2620123456789")
        assertTrue(entry.binding.submitButton.isEnabled)
        controller.pause().stop().destroy()
    }
}
