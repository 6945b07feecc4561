/*
 * Builds ProductDetailsViewModelV2 through the hiltViewModelMap of a ViewModelComponent. The
 * SavedStateHandle holds ProductDetailsNavigation.Args under "args_product_details". The view
 * model must take its product id from those args straight away, and the same handle must read back
 * as ProductDetailsNavType.ProductDetailsArgs.
 */
package productdetails.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.product.details.ui.view.ProductDetailsNavigation
import nl.ah.appie.product.details.ui.view.ProductDetailsNavType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.viewdata.ProductDetailResult

/**
 * The Compose product page made as the tab shell opens it (tabs.FragmentFactory's arguments, the view model from
 * ViewModelComponent's map): it loads the product it was opened for.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsViewModelCreationTest {

    /**
     * A fresh ViewModelComponent over the application's generated component, built for the given
     * handle.
     */
    private fun component(handle: SavedStateHandle) =
        ViewModelComponent(ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent, handle)

    @Test
    fun opensTheProductTheShellAskedFor() {
        val handle = SavedStateHandle(mapOf("args_product_details" to ProductDetailsNavigation.Args(4711L, true)))
        // getValue throws if the map has no entry for the class; get() then creates the view
        // model.
        val viewModel = component(handle).hiltViewModelMap.getValue(ProductDetailsViewModelV2::class.java).get() as ProductDetailsViewModelV2

        // Right after creation the state already carries id 4711 from the args but is not yet
        // Success.
        assertEquals(4711L, viewModel.uiState.value.id)
        assertTrue(viewModel.uiState.value !is ProductDetailResult.Success)
        // Reading the handle back yields the same id and flag as the navigation args.
        assertEquals(ProductDetailsNavType.ProductDetailsArgs(4711L, true), handle.getProductDetailsArgs())
    }
}
