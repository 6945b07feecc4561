/*
 * Renders a single FilterGroupButton under Robolectric's Compose rule and finds it by its title
 * text. It checks that a click passes back the exact group object the row was given.
 */
package app.filter

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import filter.DefaultFilterGroupViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A filter group's row shows the group's title and hands the group back when tapped. */
@RunWith(RobolectricTestRunner::class)
class FilterGroupButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun rowShowsTheTitleAndHandsBackTheGroup() {
        val group = DefaultFilterGroupViewData("brand", "Merk", emptyList(), true)
        var clicked: DefaultFilterGroupViewData? = null
        compose.setContent { FilterGroupButton(group) { clicked = it } }
        compose.onNodeWithText("Merk").performClick()
        // The callback stays null if the click never reaches it, so this fails unless the group
        // came back.
        assertEquals(group, clicked)
    }
}
