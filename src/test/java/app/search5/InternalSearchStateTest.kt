/*
 * Checks that InternalSearchState builds its preset filters from the selected filters of its
 * groups.
 */
package app.search5

import filter.DefaultFilterGroupViewData
import filter.FilterViewData
import org.junit.Assert.assertEquals
import org.junit.Test

/** Without preset filters the search sends the groups' selected raw values, keyed by group. */
class InternalSearchStateTest {

    @Test
    fun presetFiltersComeFromTheSelectedFilters() {
        val vegan = FilterViewData("vegan", "diet", "diet", "Dieet", "Vegan", 3, true)
        val keto = vegan.copy(rawValue = "keto", label = "Keto", isSelected = false)
        val state = InternalSearchState(filterGroupViewData = listOf(DefaultFilterGroupViewData("diet", "Dieet", listOf(vegan, keto), true)))

        // Of vegan (selected) and keto (not selected), only vegan's raw value is sent, under the
        // group id "diet", and that makes hasPresetFilters true.
        assertEquals(mapOf("diet" to listOf("vegan")), state.getPresetFilters())
        assertEquals(true, state.hasPresetFilters)
    }
}
