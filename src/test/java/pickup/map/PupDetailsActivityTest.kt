package pickup.map

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.R
import app.label.text.UiText
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.pick.up.point.PupDetailsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pickup.viewdata.PupDetailState

/**
 * The pickup point details, created from the intent the pickup point list's info button starts
 * (PupDetailsActivity.createIntent), load the point's address, description and a week of opening hours from the
 * stand-in backend. The activity is only created (nothing drawn): its map fragment, never started here, cannot be destroyed from there.
 */
@RunWith(RobolectricTestRunner::class)
class PupDetailsActivityTest {

    /** Runs [block] on a thread of its own while the main looper runs (the view model works on the main thread). */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    @Test
    fun theInfoButtonsIntentLoadsThePointsDetails() {
        val application = RuntimeEnvironment.getApplication()
        // the Play services version a Gradle build's manifest merge adds (the details' map asks for it)
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).applicationInfo.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", application.resources.getInteger(R.integer.google_play_services_version)) }
        val intent = PupDetailsActivity.createIntent(application, 3101)
        val controller = Robolectric.buildActivity(PupDetailsActivity::class.java, intent).create()
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[PupDetailsViewModel::class.java]
        val details = call { viewModel.uiState.first { it !is PupDetailState.Loading } } as PupDetailState.Success
        val resources = activity.resources
        // data/pickups.json's point 3101
        assertEquals("Provincialeweg 11", details.addressViewData.streetAndHouseNumber.resolve(resources))
        assertEquals("Ophaalpunt bij de winkel, naast de ingang", (details.description as UiText).resolve(resources))
        assertEquals(7, details.openingHoursViewData!!.days.size)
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
