/*
 * Starts GiftCardScanActivity through Robolectric and checks the result it hands back, either
 * after a barcode comes through the activity's camera or after the manual-entry text is clicked.
 * Each test ends by tearing the activity down through its lifecycle.
 */
package nl.ah.appie.component.giftcard.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.source.FrameSourceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The gift card scanner: a scanned code goes back to the caller, and the manual-entry link answers
 * with an empty code. The camera is the SDK stand-in, switched on as a granted permission does.
 */
@RunWith(RobolectricTestRunner::class)
class GiftCardScanActivityTest {

    private fun start() = Robolectric.buildActivity(
        GiftCardScanActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), GiftCardScanActivity::class.java)
    ).setup()

    @Test
    fun aScannedGiftCardGoesBackToTheCaller() {
        val controller = start()
        val activity = controller.get()

        val camera = activity.camera!!
        // The camera is set to ON before the barcode is shown. The main looper is then idled so
        // that whatever the scan posts runs before isFinishing is checked.
        camera.switchToDesiredState(FrameSourceState.ON)
        camera.showBarcode("6064365012345678901", Symbology.CODE128)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The scanned digits come back unchanged under the bonus_card extra, together with
        // RESULT_OK.
        assertEquals("6064365012345678901", shadowOf(activity).resultIntent.getStringExtra("bonus_card"))
        controller.pause().stop().destroy()
    }

    @Test
    fun theManualEntryLinkAnswersWithAnEmptyCode() {
        val controller = start()
        val activity = controller.get()

        activity.binding.emptyText.performClick()

        assertTrue(activity.isFinishing)
        // The manual path uses the same extra, with an empty string in place of a scanned code.
        assertEquals("", shadowOf(activity).resultIntent.getStringExtra("bonus_card"))
        controller.pause().stop().destroy()
    }
}
