package nl.ah.appie.product.details.ui.view

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.navigation8.DefaultIntentFactory
import navargs.ProductDetailMode
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetails.presentation.ProductDetailsViewModelV2
import productdetails.presentation.getProductDetailsArgs

/**
 * The Compose product page activity as the intent factory starts it: its navigation graph starts at the product's
 * route, and the page's view model (ViewModelComponent's map, the route's arguments in its saved state, as the
 * graph's destination gets them) is on that product, with the choose button in the choose-product mode.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsComposeActivityTest {

    private val application = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val intents = DefaultIntentFactory(application)

    private fun pageOf(startDestination: String): ProductDetailsViewModelV2 {
        val handle = SavedStateHandle(mapOf("routeArgs" to Uri.decode(startDestination.substringAfter("product_details/"))))
        return ViewModelComponent(application.generatedComponent() as AppComponent, handle)
            .hiltViewModelMap.getValue(ProductDetailsViewModelV2::class.java).get() as ProductDetailsViewModelV2
    }

    @Test
    fun anAdsProductOpensItsPage() {
        val intent = intents.createTimestampIntent(4711L)
        assertEquals(ProductDetailsComposeActivity::class.java.name, intent.component?.className)

        val viewModel = pageOf(intent.getStringExtra("START_DESTINATION")!!)

        assertEquals(4711L, viewModel.uiState.value.id)
        assertEquals(ProductDetailsComposeActivity::class.java.name,
            intents.createProductIntent(Product2(webshopId = 7, title = "Elstar")).component?.className)
    }

    @Test
    fun theChooseProductModeShowsTheChooseButton() {
        val intent = intents.createMenuIntent(Product2(webshopId = 42, title = "Volle melk"), ProductDetailMode.CHOOSE_PRODUCT, 2, null)
        val handle = SavedStateHandle(mapOf("routeArgs" to Uri.decode(intent.getStringExtra("START_DESTINATION")!!.substringAfter("product_details/"))))

        assertEquals(ProductDetailsNavType.ProductDetailsArgs(42L, true), handle.getProductDetailsArgs())
    }
}
