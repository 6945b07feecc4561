package pickup.map

import android.view.View
import android.widget.TextView
import backend.StandInBackend
import com.eldevex.albertheijn.R
import java.io.File
import java.util.concurrent.TimeUnit
import nl.ah.appie.pick.up.point.PupDetailsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The pickup point details, opened as the pickup point list's info button opens them (PupDetailsActivity.createIntent),
 * show the point's address, description and a week of opening hours from the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class PupDetailsActivityTest {

    @Test
    fun theInfoButtonsIntentShowsThePointsDetails() {
        val intent = PupDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), 3101)
        val controller = Robolectric.buildActivity(PupDetailsActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            val address = activity.findViewById<TextView>(R.id.address)
            val deadline = System.currentTimeMillis() + 30_000
            while (address.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            }
            // data/pickups.json's point 3101
            assertEquals("Provincialeweg 11", address.text.toString())
            assertTrue(activity.findViewById<TextView>(R.id.zip_city).text.contains("Zaandam"))
            assertEquals("Ophaalpunt bij de winkel, naast de ingang",
                activity.findViewById<TextView>(R.id.location_description).text.toString())
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pup_opening_hours_group).visibility)
            assertEquals(7, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bottom_sheet_recycler_view)
                .adapter!!.itemCount)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
