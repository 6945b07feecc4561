package pickup.map

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import nl.ah.appie.app.AppieApplication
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pickup.viewdata.PupDetailState

/**
 * The pickup point details, from the intent the pickup point list's info button starts (PupDetailsActivity.createIntent),
 * load the point's address, description and a week of opening hours from the stand-in backend. The activity itself is not
 * created: its map fragment needs Play services, which the JVM has not.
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
        val intent = PupDetailsActivity.createIntent(application, 3101)
        assertEquals(PupDetailsActivity::class.java.name, intent.component!!.className)
        // the activity's view model as its Hilt factory makes it: the intent's extras are its saved state
        val component = (application as AppieApplication).generatedComponent() as AppComponent
        val viewModel = ViewModelComponent(component, SavedStateHandle(intent.extras!!.keySet().associateWith { intent.extras!!.get(it) }))
            .getHiltViewModelMap().getValue(PupDetailsViewModel::class.java).get() as PupDetailsViewModel
        val details = call { viewModel.uiState.first { it !is PupDetailState.Loading } } as PupDetailState.Success
        val resources = application.resources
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
