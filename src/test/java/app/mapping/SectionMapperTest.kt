/*
 * Checks that SectionMapper.themePageMapper keeps the page title and drops a theme whose sort
 * option is UNKNOWN__, while keeping the themes that map.
 */
package app.mapping

import app.graphql3.ThemePagesQuery
import app.model4.RecipeSearchSortOption
import org.junit.Assert.assertEquals
import org.junit.Test

class SectionMapperTest {

    /**
     * Builds a theme with the search text pasta and the given sort option, so that only the sort
     * option differs between themes.
     */
    private fun theme(title: String, sortBy: RecipeSearchSortOption) = ThemePagesQuery.Theme(
        title, null, null, ThemePagesQuery.ThemeSearchParams("pasta", sortBy, null, null),
    )

    @Test
    fun themePagesKeepTheThemesThatMapAndDropOneWithAnUnknownSortOrder() {
        val data = ThemePagesQuery.Data(
            ThemePagesQuery.ThemePages(
                "Thema's",
                listOf(theme("Snel", RecipeSearchSortOption.NEWEST), theme("Kapot", RecipeSearchSortOption.UNKNOWN__)),
            )
        )

        // The mapper's result is nullable, hence the non-null assertion.
        val model = SectionMapper.themePageMapper(data, emptyList())!!

        assertEquals("Thema's", model.title)
        // Only Snel survives, because Kapot has the sort option UNKNOWN__.
        assertEquals(listOf("Snel"), model.themes.map { it.title })
        assertEquals("pasta", model.themes.single().themeSearchParams.searchText)
    }
}
