package previouslybought

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.di2.AppComponent
import app.hilt2.HiltHostActivity
import app.model.basket.ResponsiveProductCardViewData
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pbo.presentation.PboViewModel

/**
 * The previously bought products, made as tabs.FragmentFactory makes them for the route previouslyBought and injected
 * by the application's component, load the member's purchases (the stand-in backend's orders and receipts) into the
 * screen's view model. The fragment is added without a container, so nothing is drawn: the screen's loading state
 * would keep a Compose window busy; the list's order and sections are PboViewModelStandInTest's.
 */
@RunWith(RobolectricTestRunner::class)
class PreviouslyBoughtFragmentTest {
    @Test
    fun theRouteLoadsThePurchases() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val factory = tabs.FragmentFactory(IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get()))
        try {
            val fragment = factory.previouslyBought(null)
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "previouslyBought").commitNow()
            val viewModel = ViewModelProvider(fragment)[PboViewModel::class.java]

            awaitUntil { viewModel.uiState.value.filterState.dataOrNull?.data?.isNotEmpty() == true }
            // The list signals that reload the first page at the start have settled: each purchase shows once.
            Thread.sleep(2000)
            val shown = viewModel.uiState.value.filterState.dataOrNull!!.data.filterIsInstance<ResponsiveProductCardViewData>()
            assertEquals(
                listOf(100101L, 100102L, 100104L, 100201L, 100203L, 100302L, 100402L),
                shown.map { it.smallProductCardViewData.originalProduct.webshopId },
            )
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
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
