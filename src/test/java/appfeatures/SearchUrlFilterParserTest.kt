/*
 * Parses search URIs with SearchUrlFilterParser and checks the filter map and the sort option it
 * derives from the query parameters.
 */
package appfeatures

import android.net.Uri
import app.search2.SortOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Web search links become the app's search filters and sort order. */
@RunWith(RobolectricTestRunner::class)
class SearchUrlFilterParserTest {

    @Test
    fun webTokensBecomeSearchFilters() {
        val uri = Uri.parse("https://www.example/zoeken?kenmerk=dieet_vegan&kenmerk=zonder_gluten&kenmerk=biologisch&kenmerk=onbekend&kenmerk=bonus&merk=AH")

        val filters = SearchUrlFilterParser().buildFilters(uri)

        // Known kenmerk values map to property filter ids in URI order. onbekend has no mapping
        // and is dropped, and bonus is moved under its own key.
        assertEquals(listOf("sp_include_dieet_vegan", "sp_include_intolerance_geen_gluten", "np_biologisch"), filters["property"])
        assertEquals(listOf("Bonus"), filters["bonus"])
        assertEquals(listOf("AH"), filters["brand"])
        // empty filters are left out
        assertEquals(setOf("property", "bonus", "brand"), filters.keys)
    }

    @Test
    fun sortOrderIsReadFromSortBy() {
        // A leading minus on price gives high to low. An unrecognised sortBy value gives null.
        assertEquals(SortOption.PRICEHIGHLOW, SearchUrlFilterParser.getSortOrder(Uri.parse("https://www.example/zoeken?sortBy=-price")))
        assertNull(SearchUrlFilterParser.getSortOrder(Uri.parse("https://www.example/zoeken?sortBy=name")))
    }
}
