package app.belbetor.params

import androidx.lifecycle.SavedStateHandle
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import backend.StandInBackend
import java.io.File
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The alternatives screen's view model as the app's view model component makes it (ChooseAlternativeProductActivity's
 * "shoppable" extra in its saved state), for the stand-in's sold-out Volle melk (products.json): the recommendations
 * API's alternatives are the products in stock of its shelf, then of the shelf's category.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseAlternativeProductStandInTest {

    @Test
    fun aSoldOutProductShowsTheProductsInStockBesideIt() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val handle = SavedStateHandle(mapOf("shoppable" to Product2(webshopId = 100202, title = "Volle melk")))
        val viewModel = ViewModelComponent(component, handle).getHiltViewModelMap()
            .getValue(ChooseAlternativeProductViewModel::class.java).get() as ChooseAlternativeProductViewModel
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end && viewModel.uiStateFlow.value !is ProductsState.Success &&
            viewModel.uiStateFlow.value !is ProductsState.Error) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        val state = viewModel.uiStateFlow.value
        assertEquals(ProductsState.Success::class, state::class)
        // the milk of its shelf, then the cheese and eggs of its category
        assertEquals(listOf(100201L, 100203L, 100204L, 100205L),
            (state as ProductsState.Success).products.map { it.originalProduct.webshopId })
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
