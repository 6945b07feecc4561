/*
 * Starts a backend from a data directory before any test in the class and publishes its base URL
 * as a system property. It then takes TaxonomyOverviewViewModel from the view-model map of
 * ViewModelComponent, polls until super shops appear, and compares their titles with the three the
 * backend's data yields.
 */
package app.fenvotia.presentation

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import backend.StandInBackend
import app.di2.ViewModelComponent
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The Products tab's overview (made as ViewModelComponent makes it) loads the super shops of the stand-in's page. */
@RunWith(RobolectricTestRunner::class)
class TaxonomyOverviewViewModelTest {

    @Test
    fun theOverviewShowsTheSuperShopBanners() {
        val viewModel = ViewModelComponent(
            (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent, SavedStateHandle(),
        ).getHiltViewModelMap()[TaxonomyOverviewViewModel::class.java]!!.get() as TaxonomyOverviewViewModel
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper in 20 ms slices with short sleeps until super shops appear or 10 s
        // pass; on a timeout the assertion below fails on an empty list.
        while (viewModel.uiStates.value.superShops.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertEquals(listOf("Kaasmakerij", "Bakkerij", "Sappen"), viewModel.uiStates.value.superShops.map { it.title })
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data property and falls back to a path
            // relative to the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The base URL is set as a system property before any test builds the view model.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Clearing the property keeps later test classes from picking up this class's base
            // URL.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
