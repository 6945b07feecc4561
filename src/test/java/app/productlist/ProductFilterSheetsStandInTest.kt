package app.productlist

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.model.basket.ResponsiveProductCardViewData
import app.paging.PagingResult
import app.productsearch3.ProductSearchViewModel
import app.search2.SearchOrigin
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import filter.BottomSheetState
import java.io.File
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The product search's filter and sort sheets on its view model as the app's view model component makes it, over the
 * stand-in backend: the filter button opens the filters' overview, a filter chosen there narrows the results, the
 * sheet's reset and a sort option load them again, closing hides the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ProductFilterSheetsStandInTest {

    /**
     * Creates the view model as the app would: from the application's component and a saved state
     * holding the search query and origin, taking the provider registered for
     * ProductSearchViewModel.
     */
    private fun viewModel(query: String): ProductSearchViewModel {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val handle = SavedStateHandle(mapOf("searchQuery" to query, "searchOrigin" to SearchOrigin.Discover))
        // getValue throws NoSuchElementException if the map has no entry for this class.
        return ViewModelComponent(component, handle).getHiltViewModelMap()
            .getValue(ProductSearchViewModel::class.java).get() as ProductSearchViewModel
    }

    /**
     * Null while the filter state holds no data; otherwise the webshop ids of the product cards in
     * it, in order, skipping entries of any other type.
     */
    private fun ProductSearchViewModel.shownIds(): List<Long>? = uiState.value.filterState.dataOrNull?.data
        ?.filterIsInstance<ResponsiveProductCardViewData>()?.map { it.smallProductCardViewData.originalProduct.webshopId }

    @Test
    fun aFilterChosenInTheSheetNarrowsTheResultsAndTheResetWidensThem() {
        val viewModel = viewModel("melk")
        // Waits for both the unfiltered results and the filter groups, because the brand group is
        // read on the next line.
        awaitUntil { viewModel.shownIds() == listOf(100201L, 100202L) && viewModel.uiState.value.filters.isNotEmpty() }
        // single throws unless exactly one group has the id brand.
        val brands = viewModel.uiState.value.filters.single { it.id == "brand" }
        assertEquals(listOf("Huismerk", "Boerderij"), brands.filters.map { it.rawValue })

        viewModel.onFilterButtonClicked()
        assertEquals(BottomSheetState.FilterOverViewBottomSheet, viewModel.bottomSheetState.value)
        // Passes the filter's raw value and its group id, the same pair listed in the brand group
        // above.
        viewModel.onFilterClicked("Boerderij", "brand")
        // With Boerderij chosen, only the second id remains.
        awaitUntil { viewModel.shownIds() == listOf(100202L) }

        viewModel.resetFilters()
        awaitUntil { viewModel.shownIds() == listOf(100201L, 100202L) }
        // After the reset, not one filter in any group is selected, counted across all groups.
        assertEquals(0, viewModel.uiState.value.filters.sumOf { group -> group.filters.count { it.isSelected } })

        viewModel.onShowResultsButtonClicked()
        assertEquals(BottomSheetState.Hidden, viewModel.bottomSheetState.value)
    }

    @Test
    fun aSortOptionChosenInItsSheetIsTheSelectedOne() {
        val viewModel = viewModel("melk")
        // Waits for an idle load that has data, so the sort starts from a settled list.
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> && viewModel.shownIds() != null }
        viewModel.onSortButtonClicked()
        assertEquals(BottomSheetState.SortOptionBottomSheet, viewModel.bottomSheetState.value)
        val cheapest = viewModel.uiState.value.sortOptions.first { it.rawName == "PriceAsc" }
        // The new selection is asserted at once, before the reload that the next wait covers.
        viewModel.setSortOption(cheapest.rawName, true)
        assertEquals("PriceAsc", viewModel.uiState.value.selectedSortOption?.rawName)
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> && viewModel.shownIds() != null }
        viewModel.onBottomSheetClosed()
        assertEquals(BottomSheetState.Hidden, viewModel.bottomSheetState.value)
    }

    companion object {
        /**
         * Kept between BeforeClass and AfterClass so the backend is stopped after the last test of
         * the class.
         */
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data system property can name another directory; otherwise the relative
            // stubs path is resolved against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // Publishes the running backend's base URL before any test asks for the view model.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Removes the base URL setting along with the stopped backend.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
