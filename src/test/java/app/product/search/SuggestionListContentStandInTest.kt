/*
 * Runs the product suggestion screen on a Robolectric application whose clients talk to a
 * StandInBackend started for the class. The view model comes from the app's own view model
 * component, with a saved state that searches "huismerk". The test waits for the first results,
 * checks the category chips, taps one in the composed screen and waits for the narrowed results.
 * The backend is stopped and its base URL setting is cleared after the class.
 */
package app.product.search

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.model.basket.ResponsiveProductCardViewData
import app.productsearch3.ProductSearchViewModel
import app.search2.SearchOrigin
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import java.io.File
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The product suggestion screen's content over its results (SearchActivity's screen), on the view model as the app's
 * view model component makes it, over the stand-in backend: the results' categories show as chips, and a chip's tap
 * narrows the results to that category.
 */
@RunWith(RobolectricTestRunner::class)
class SuggestionListContentStandInTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theResultsCategoriesAreChipsAndAChipNarrowsTheResults() {
        // The application's generated component, so the view model gets the app's real
        // dependencies.
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        // The query and origin the view model starts its search from.
        val handle = SavedStateHandle(mapOf("searchQuery" to "huismerk", "searchOrigin" to SearchOrigin.Discover))
        // Takes the view model factory from the component's Hilt map and builds a new view model,
        // instead of using a ViewModelProvider.
        val viewModel = ViewModelComponent(component, handle).getHiltViewModelMap()
            .getValue(ProductSearchViewModel::class.java).get() as ProductSearchViewModel
        // The webshop ids of the product cards currently shown, in order; null while the filter
        // state has no data.
        fun shownIds() = viewModel.uiState.value.filterState.dataOrNull?.data
            ?.filterIsInstance<ResponsiveProductCardViewData>()?.map { it.smallProductCardViewData.originalProduct.webshopId }
        // Waits until the first search has produced both its categories and all 8 result cards.
        awaitUntil { viewModel.uiState.value.taxonomyFilters.isNotEmpty() && shownIds()?.size == 8 }
        // The chip names come in this order, taken from the results' categories.
        assertEquals(listOf("Groente", "Aardappelen", "Melk", "Kaas", "Eieren", "Sappen"), viewModel.uiState.value.taxonomyFilters.map { it.name })

        // SuggestionListContent returns a composable, which is called at once inside setContent.
        compose.setContent { SuggestionListContent(viewModel, viewModel.uiState.collectAsState())() }
        compose.onNodeWithText("Groente").performClick()
        // Tapping "Groente" leaves only its three products, with ids 100101 to 100103.
        awaitUntil { shownIds() == listOf(100101L, 100102L, 100103L) }
        // Only the tapped chip is marked selected.
        assertEquals(listOf("Groente"), viewModel.uiState.value.taxonomyFilters.filter { it.isSelected }.map { it.name })
    }

    companion object {
        /**
         * The running backend, kept so stopBackend can stop it; null before the class starts and
         * after it ends.
         */
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the "backend.data" system property, or
            // "stubs/backend/data" when that is not set; it is made absolute.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The backend's base URL is published as a system property.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The safe call lets this run even if startBackend failed before setting standIn.
            standIn?.stop()
            standIn = null
            // Clearing the setting keeps later test classes from reaching a backend that is no
            // longer running.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
