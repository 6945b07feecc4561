package productdetails.presentation

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.fir.viewdata.FirIngredientsViewDataExpandable
import app.fir.viewdata.FirViewDataMarker
import app.product.details.ProductDetailFavoriteRecipesLaneContent
import backend.StandInBackend
import java.io.File
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.product.details.ui.view.ProductDetailsNavigation
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import productdetail.viewdata.ProductDetailNutriscoreViewData
import productdetail.viewdata.ProductDetailResult

/**
 * The Compose product page's view model as the app's view model component makes it, opened for a product the
 * stand-in backend serves (products.json): its title, the cross-sell lane of the products bought with it (orders.json,
 * receipts.json) and the lane of the recipes that use it (recipes.json).
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsViewModelStandInTest {

    @Test
    fun theProductPageShowsTheProductAndWhatIsBoughtWithIt() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val handle = SavedStateHandle(mapOf("args_product_details" to ProductDetailsNavigation.Args(100201L, false)))
        val viewModel = ViewModelComponent(component, handle).getHiltViewModelMap()
            .getValue(ProductDetailsViewModelV2::class.java).get() as ProductDetailsViewModelV2
        // until the cross-sell and recipe lanes (the last parts the load adds, in either order) are in
        val end = System.currentTimeMillis() + 5_000
        fun items() = (viewModel.uiState.value as? ProductDetailResult.Success)?.items.orEmpty()
        while (System.currentTimeMillis() < end &&
            (items().none { it is ProductCrossSellLaneViewData } || items().none { it is ProductDetailFavoriteRecipesLaneContent })) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        val page = viewModel.uiState.value as ProductDetailResult.Success
        assertEquals("Halfvolle melk", page.header.title.text.resolve(RuntimeEnvironment.getApplication().resources))
        // its info sections: the Nutri-Score and the ingredients (productdetails.json)
        assertEquals(listOf(ProductDetailNutriscoreViewData::class, FirIngredientsViewDataExpandable::class),
            page.items.filterIsInstance<FirViewDataMarker>().map { it::class })
        // bought twice with the milk (an order and a receipt), then once each
        assertEquals(listOf(100104L, 100203L, 100101L),
            page.items.filterIsInstance<ProductCrossSellLaneViewData>().single().products.map { it.originalProduct.webshopId })
        // the recipes with milk
        assertEquals(listOf("Omelet met tomaat", "Stamppot wortel"), page.items.filterIsInstance<ProductDetailFavoriteRecipesLaneContent>()
            .single().recipesLaneViewData.items.map { it.title })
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
