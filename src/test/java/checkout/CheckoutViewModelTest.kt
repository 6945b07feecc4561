/*
 * Runs the filter callbacks against a minimal view-model subclass. It checks that tapping an
 * option in a single-select group moves the selection and triggers exactly one reload.
 */
package checkout

import app.filter.ui.FilterCallbacks
import app.ixrevia.StoreSearchScreenState
import filter.DefaultFilterGroupViewData
import filter.FilterViewData
import filter.SearchQuery
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

/** A filter tapped on a filter screen changes the selection and loads the results again. */
class CheckoutViewModelTest {

    /**
     * Holds the screen state in a plain MutableStateFlow and counts loadInitialPage calls instead
     * of loading anything.
     */
    private class Screen(state: StoreSearchScreenState) : CheckoutViewModel<StoreSearchScreenState>() {
        override val uiState = MutableStateFlow(state)
        var loads = 0
        override fun loadInitialPage() {
            loads++
        }
    }

    private fun option(value: String, selected: Boolean) =
        FilterViewData(value, "option", "open", "Open", value, 0, selected)

    @Test
    fun tappedFilterOfSingleSelectGroupReplacesTheSelectionAndReloads() {
        // Group "open" starts with "now" selected and "sunday" not.
        val group = DefaultFilterGroupViewData("open", "Open", listOf(option("now", true), option("sunday", false)), false)
        val screen = Screen(
            StoreSearchScreenState(listOf(group), 0, false, false, Result.success(emptyList<app.ixrevia.StoreViewData>()), emptyList(), SearchQuery.InitialQuery(""))
        )

        // The tapped option is passed unselected, as it was on screen. Afterwards only sunday is
        // selected, so the earlier choice was cleared.
        FilterCallbacks(screen).invoke(option("sunday", false))

        val selected = screen.uiState.value.filters.single().filters.filter { it.isSelected }.map { it.rawValue }
        assertEquals(listOf("sunday"), selected)
        assertEquals(1, screen.loads)
    }
}
