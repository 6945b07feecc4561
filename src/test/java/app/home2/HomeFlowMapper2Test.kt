/*
 * Tests HomeFlowMapper2 constructed with 0, which maps a login state to the welcome text, and
 * constructed with 1, which maps a theme page query result to a ThemePageModel. The first test
 * checks the greeting for a logged-in member and for a guest; the second checks how sort order,
 * filters and priority ids come through.
 */
package app.home2

import app.graphql3.ThemePagesQuery
import app.label.text.ResourceString
import app.lane2.LoginState
import belbetor.popups.PopupText
import app.model.ThemePageModel
import app.model4.RecipeSearchSortOption
import app.search2.SortOrder
import content.state.LoadableContent
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home week-menu banner's welcome line and the theme page mapping of the recipe lanes. */
class HomeFlowMapper2Test {

    @Test
    fun aLoggedInMemberIsGreetedByPossessiveNameAndAGuestGetsNoText() {
        // "anna" becomes "Anna's": capitalised, given a possessive ending, and passed as the
        // resource string's only argument.
        val named = (HomeFlowMapper2(0)(LoginState.LoggedIn("anna")) as LoadableContent.Content<*>).data
        assertEquals(listOf("Anna's"), (((named as PopupText.Localized).text as ResourceString).args))
        // A guest still gets a Content result, holding PopupText.Empty.
        assertEquals(PopupText.Empty, (HomeFlowMapper2(0)(LoginState.NotLoggedIn) as LoadableContent.Content<*>).data)
    }

    @Test
    fun aThemePageKeepsItsSortOrderAndGroupsItsFilters() {
        val params = ThemePagesQuery.ThemeSearchParams(
            "pasta", RecipeSearchSortOption.TRENDING,
            listOf(ThemePagesQuery.Filter("diet", listOf("vegan")), ThemePagesQuery.Filter("time", listOf("30"))), null,
        )
        // TRENDING maps to SortOrder.TRENDING, the two filters become a map keyed by name, and
        // missing priority ids come out as an empty list.
        val page = HomeFlowMapper2(1)(ThemePagesQuery.Theme("Italian", null, null, params)) as ThemePageModel
        assertEquals(SortOrder.TRENDING, page.themeSearchParams.sortBy)
        assertEquals(mapOf("diet" to listOf("vegan"), "time" to listOf("30")), page.themeSearchParams.filters)
        assertEquals(emptyList<Int>(), page.themeSearchParams.priorityRecipeIds)
    }
}
