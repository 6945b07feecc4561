/*
 * Builds the search view model over a fake repository holding one product and one brand filter
 * group, waits for its filters, then composes the filter row and sheets from its collected state.
 * Taps on the group's chip and on a filter option go through the view model, which is checked for
 * the open sheet and for the filter string the repository received last.
 */
package app.productlist

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout7.Product2
import app.productsearch3.FakeProductRepository
import app.productsearch3.productSearchViewModel
import app.search2.FilterGroup
import app.search2.SearchFilter
import app.search2.SearchOrigin
import app.ui.hilt2.awaitUntil
import filter.BottomSheetState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A product list's filter row and sheets over the search's view model: the filter button opens the filters' overview,
 * a filter group's chip its own sheet, where a tapped filter goes with the next search.
 */
@RunWith(RobolectricTestRunner::class)
class ProductFilterSheetsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aGroupsChipOpensItsSheetWhereAFilterGoesWithTheSearch() {
        // One group with id brand and title Merk, holding one filter whose value and label are
        // both Boerderij.
        val brands = FilterGroup.DefaultFilterGroup("brand", "Merk", listOf(SearchFilter("brand", "Boerderij", "Boerderij", 1)), false)
        val repository = FakeProductRepository(listOf(Product2(webshopId = 1, title = "Volle melk")), filters = listOf(brands))
        val viewModel = productSearchViewModel(SavedStateHandle(mapOf("searchQuery" to "melk", "searchOrigin" to SearchOrigin.Discover)), repository)
        // The row has no chip to tap until the filters have loaded.
        awaitUntil { viewModel.uiState.value.filters.isNotEmpty() }
        compose.setContent {
            // Collecting the state makes the row and sheets recompose whenever the view model's
            // state changes.
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            Column {
                ProductFilterRow(state, viewModel, true)
                ProductFilterSheets(state, viewModel)
            }
        }
        compose.onNodeWithText("Merk").performClick()
        compose.waitForIdle()
        // The group chip opens the group's own sheet rather than the overview.
        assertEquals(BottomSheetState.FilterGroupBottomSheet, viewModel.bottomSheetState.value)
        compose.onNodeWithText("Boerderij").performClick()
        compose.waitForIdle()
        // The fake records each filter string it is searched with; the latest must carry the
        // tapped filter as brand=Boerderij.
        awaitUntil { repository.filterOptions.last() == "brand=Boerderij" }
    }
}
