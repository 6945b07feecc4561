package nl.ah.appie.mycards.addcard.createandget

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.belritra.datacapture.core.source.FrameSourceState
import app.mycards.addcard.BarcodeScanFragment
import org.junit.Assert.assertEquals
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
 * The scanner that hands a loyalty card number back to its caller. The camera is the SDK stand-in: a
 * code shown to it while it is on reaches the screen as a scan. (Dexter's permission request gets no
 * answer under Robolectric, so the test switches the camera on as a granted permission does.)
 */
@RunWith(RobolectricTestRunner::class)
class CreateAndGetSeldeNexActivityTest {

    private fun start() = Robolectric.buildActivity(
        CreateAndGetSeldeNexActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CreateAndGetSeldeNexActivity::class.java)
            .putExtra("scan_type", ScanType.ADD_ANONYMOUS.ordinal),
    ).setup()

    @Test
    fun aScannedCardGoesBackToTheCallerAsTheBonusCardExtra() {
        val controller = start()
        val activity = controller.get()

        val camera = activity.camera!!
        camera.switchToDesiredState(FrameSourceState.ON)
        camera.showBarcode("2620123456789")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("2620123456789", shadowOf(activity).resultIntent.getStringExtra("bonus_card"))
        controller.pause().stop().destroy()
    }

    @Test
    fun whileTheManualEntryIsOpenScansAreIgnoredAndATypedNumberGoesBack() {
        val controller = start()
        val activity = controller.get()
        activity.binding.emptyText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.camera!!.switchToDesiredState(FrameSourceState.ON)
        activity.camera!!.showBarcode("2620000000001")
        assertFalse(activity.isFinishing)

        val entry = activity.supportFragmentManager.findFragmentByTag("manual_entry_fragment") as BarcodeScanFragment
        entry.binding.bonusInput.setText("2620123456789")
        entry.binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals("2620123456789", shadowOf(activity).resultIntent.getStringExtra("bonus_card"))
        controller.pause().stop().destroy()
    }
}
