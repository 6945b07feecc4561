/*
 * Runs RemoveFilterAction against a small CheckoutViewModel whose state is a plain
 * MutableStateFlow and whose initial-page load only counts calls. The action reads the selected
 * group from the FilterScreenState it is given. It writes the cleared filters back into the view
 * model's uiState and asks for a reload, and the test reads both effects afterwards.
 */
package app.filter.ui

import app.ixrevia.StoreSearchScreenState
import checkout.CheckoutViewModel
import filter.DefaultFilterGroupViewData
import filter.FilterScreenState
import filter.FilterViewData
import filter.SearchQuery
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

/** Removing the selected group's filter clears only that group's options and reloads the results. */
class RemoveFilterActionTest {

    /**
     * The flow is exposed as its mutable type, so the action's update can be read back through
     * value.
     */
    private class Screen(state: StoreSearchScreenState) : CheckoutViewModel<StoreSearchScreenState>() {
        override val uiState = MutableStateFlow(state)
        var loads = 0
        override fun loadInitialPage() {
            loads++
        }
    }

    private fun option(group: String, value: String, selected: Boolean) =
        FilterViewData(value, "option", group, group, value, 0, selected)

    @Test
    fun clearsTheSelectedGroupOnlyAndReloads() {
        val open = DefaultFilterGroupViewData("open", "Open", listOf(option("open", "now", true), option("open", "sunday", true)), false)
        val type = DefaultFilterGroupViewData("type", "Type", listOf(option("type", "big", true)), false)
        val state = StoreSearchScreenState(listOf(open, type), 0, false, false, Result.success(emptyList<app.ixrevia.StoreViewData>()), emptyList(), SearchQuery.InitialQuery(""))
        val screen = Screen(state)
        // Delegating to the real state keeps every other FilterScreenState member and overrides
        // only selectedGroupId, pointing it at the open group.
        val selected = object : FilterScreenState by state {
            override val selectedGroupId = "open"
        }

        RemoveFilterAction(selected, screen).invoke()

        val stillSelected = screen.uiState.value.filters.flatMap { it.filters }.filter { it.isSelected }.map { it.rawValue }
        assertEquals(listOf("big"), stillSelected)
        // Exactly one reload is expected, not one per cleared option.
        assertEquals(1, screen.loads)
    }
}
