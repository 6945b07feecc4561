/*
 * Restores DefaultProductSearchScreenState from saved-state handles and checks what is derived
 * from them and from the experiment config: the query, the sort options, the action type, the
 * ad-banner flag and the search tabs.
 */
package app.productsearch4

import androidx.lifecycle.SavedStateHandle
import app.action2.Action2
import app.experiment.variation.ExperimentRegistry
import app.search2.SearchOrigin
import appfeatures.ScreenFeaturesConfig
import filter.SearchQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search screen's first state, restored from the arguments ProductSearchFragment.newInstance writes. */
@RunWith(RobolectricTestRunner::class)
class DefaultProductSearchScreenStateTest {

    /**
     * Default config with an empty variation set, so no experiment changes the restored state.
     */
    private val noExperiments = ScreenFeaturesConfig(true, emptySet(), emptyList())

    /**
     * searchOrigin Deeplink is put in first and the given pairs come after it in mapOf, so a pair
     * with the same key would replace it.
     */
    private fun restore(vararg args: Pair<String, Any?>, config: ScreenFeaturesConfig = noExperiments) =
        DefaultProductSearchScreenState.fromSavedState(
            SavedStateHandle(mapOf("searchOrigin" to SearchOrigin.Deeplink, *args)),
            config,
        )

    @Test
    fun queryFromArgumentsIsSearchedAndSavedSortOptionSelected() {
        val state = restore("searchQuery" to "appel", "searchSortOption" to 2)

        assertEquals(SearchQuery.InitialQuery("appel"), state.query)
        // Saved sort option 2 selects the third of the four options, which is also expected to
        // sort descending.
        assertEquals(listOf(false, false, true, false), state.sortOptions.map { it.isSelected })
        assertTrue(state.isSortDescending)
        assertEquals("appel", state.searchArgs.searchTerm)
        assertEquals(Action2.Search, state.searchActionType)
        assertNull(state.searchTabs)
    }

    @Test
    fun withoutQueryTheSearchWaitsForInputAndFirstSortOptionIsSelected() {
        // smart_note turns the action into Note, and showAdBanners false comes out as
        // allowAdBanners false.
        val state = restore("smart_note" to true, "showAdBanners" to false)

        assertEquals(SearchQuery.UserInput("", isSubmitted = false), state.query)
        assertEquals(listOf(true, false, false, false), state.sortOptions.map { it.isSelected })
        assertEquals(Action2.Note, state.searchActionType)
        assertEquals(false, state.allowAdBanners)
    }

    @Test
    fun recipeTabVariationShowsRecipeTabFirstAndSelected() {
        val config = ScreenFeaturesConfig(true, setOf(ExperimentRegistry.ProductSearchRecipeTab.variantTwo), emptyList())
        val tabs = restore(config = config).searchTabs!!

        // With the recipe-tab variant assigned there are two tabs, and only the first is selected.
        assertEquals(listOf(true, false), tabs.map { it.selected })
    }

    @Test(expected = IllegalStateException::class)
    fun searchOriginIsRequired() {
        // Without searchOrigin in the handle, the restore must throw IllegalStateException.
        DefaultProductSearchScreenState.fromSavedState(SavedStateHandle(), noExperiments)
    }
}
