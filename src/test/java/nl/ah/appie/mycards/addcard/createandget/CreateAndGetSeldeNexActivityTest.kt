package nl.ah.appie.mycards.addcard.createandget

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.belritra.datacapture.core.source.FrameSourceState
import org.junit.Assert.assertEquals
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

    @Test
    fun aScannedCardGoesBackToTheCallerAsTheBonusCardExtra() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateAndGetSeldeNexActivity::class.java)
            .putExtra("scan_type", ScanType.ADD_ANONYMOUS.ordinal)
        val controller = Robolectric.buildActivity(CreateAndGetSeldeNexActivity::class.java, intent).setup()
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
}
