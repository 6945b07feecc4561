/*
 * Builds ProductBrandViewModel through the application's dependency graph, seeded only by
 * SavedStateHandle arguments, and checks its uiState once loading has settled. Class setup starts
 * a StandInBackend over a data directory before any test, and teardown stops it and clears its URL
 * setting. Loading runs asynchronously, so each test polls with awaitUntil before asserting. The
 * product paging and the CMS components settle separately, and each test waits on the part it
 * checks.
 */
package app.brand

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.model.basket.ResponsiveProductCardViewData
import app.label.text.RawString
import app.paging.PagingResult
import app.receiver.StateUpdateTask
import app.settings.SnackbarData
import kotlinx.coroutines.flow.update
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import ixnobex.ZalbeBexRichContentLaneViewData
import java.io.File
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A brand page (route brandSearch) on its view model as the app's view model component makes it: only the brand's
 * products the stand-in backend answers (products.json), the deep link's filter kept alongside the brand.
 */
@RunWith(RobolectricTestRunner::class)
class ProductBrandViewModelStandInTest {

    /**
     * Takes the view model from the ViewModelComponent's Hilt map instead of constructing it, so
     * the injected dependencies are the app's own; each pair becomes a saved-state entry such as
     * product_brand.
     */
    private fun viewModel(vararg arguments: Pair<String, Any?>): ProductBrandViewModel {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        return ViewModelComponent(component, SavedStateHandle(mapOf(*arguments))).getHiltViewModelMap()
            .getValue(ProductBrandViewModel::class.java).get() as ProductBrandViewModel
    }

    /**
     * Reads the current page's data, keeps only product cards and returns their webshop ids in
     * shown order; the !! fails the test if the filter state has no data yet, which is why callers
     * wait for Idle first.
     */
    private fun ProductBrandViewModel.shownIds(): List<Long> = uiState.value.filterState.dataOrNull!!.data
        .filterIsInstance<ResponsiveProductCardViewData>().map { it.smallProductCardViewData.originalProduct.webshopId }

    @Test
    fun theBrandPageShowsTheBrandsProducts() {
        val viewModel = viewModel("product_brand" to "Bakkerij")
        // Idle marks the first page as loaded; asserting earlier could see a loading or empty
        // state.
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> }
        assertEquals(listOf(100301L, 100302L), viewModel.shownIds())
        assertEquals(2, viewModel.uiState.value.selectedCount)
        // The path is built from the brand name, here Bakkerij becoming merk/bakkerij.
        assertEquals("merk/bakkerij", viewModel.getBrandPath())
    }

    @Test
    fun aDeepLinksShelfFilterNarrowsTheBrand() {
        // Huismerk products in the shelf 11 (and its sub-shelves) only.
        val viewModel = viewModel("product_brand" to "Huismerk", "searchFilter" to mapOf("taxonomy" to listOf("11")))
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> }
        assertEquals(listOf(100101L, 100102L, 100103L), viewModel.shownIds())
    }

    @Test
    fun theBrandPageShowsTheBrandsCmsPage() {
        // the stand-in's page merk/bakkerij: its header and one rich content lane.
        val viewModel = viewModel("product_brand" to "Bakkerij")
        // The CMS components arrive apart from the product paging, so this waits on them instead
        // of on Idle.
        awaitUntil { viewModel.uiState.value.zalbeBexViewData.zalbeBexViewDataComponents.isNotEmpty() }
        val lane = viewModel.uiState.value.zalbeBexViewData.zalbeBexViewDataComponents.filterIsInstance<ZalbeBexRichContentLaneViewData>().single()
        assertEquals("Vers van de bakker", lane.title)
        assertTrue(viewModel.uiState.value.hasZalbeBexContent)
    }

    @Test
    fun theSnackbarsDismissClearsOnlyTheSnackbar() {
        val viewModel = viewModel("product_brand" to "Bakkerij")
        // Waits for both loads so no late update can change uiState between the snapshot and the
        // check below.
        awaitUntil {
            viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> &&
                viewModel.uiState.value.zalbeBexViewData.zalbeBexViewDataComponents.isNotEmpty()
        }
        // Puts a snackbar straight into the mutable state, since nothing in this test triggers
        // one.
        viewModel.uiState.update { it.copy(snackBarMessageViewData = SnackbarData.Success(RawString("Toegevoegd"))) }
        // Snapshot with the snackbar showing, used below to prove that only that field changes.
        val shown = viewModel.uiState.value
        // BackButtonContent hands the snackbar host StateUpdateTask kind 2 as its dismiss.
        StateUpdateTask(viewModel, 2).invoke()
        assertNull(viewModel.uiState.value.snackBarMessageViewData)
        // The whole state must equal the snapshot without the snackbar, so the dismiss may not
        // touch filters, counts or content.
        assertEquals(shown.copy(snackBarMessageViewData = null), viewModel.uiState.value)
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Uses the backend.data system property when set, otherwise stubs/backend/data
            // relative to the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // Publishes the server's base URL under BASE_URL_SETTING for the app's clients to
            // read.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // standIn is still null if start threw, so stop is only called on a server that
            // started.
            standIn?.stop()
            standIn = null
            // Clearing the property keeps later test classes from reading the URL of a stopped
            // server.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
