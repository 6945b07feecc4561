package app.fenvotia.presentation

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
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
        while (viewModel.uiStates.value.superShops.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertEquals(listOf("Kaasmakerij", "Bakkerij", "Sappen"), viewModel.uiStates.value.superShops.map { it.title })
    }
}
