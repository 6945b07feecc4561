/*
 * Runs withIntoleranceLabels on a search result whose two groups hold the very same filter object
 * and checks each group's label afterwards.
 */
package app.products

import app.search2.FilterGroup
import app.search2.GoogleAdsConfig
import app.search2.PageMetaDataModel
import app.search2.ProductSearchResultModel
import app.search2.SearchFilter
import org.junit.Assert.assertEquals
import org.junit.Test

/** The intolerance filters of a search answer read "zonder ..."; other groups keep their labels. */
class ProductFilterKtTest {

    @Test
    fun intoleranceLabelsArePrefixed() {
        // The same filter sits in both groups, so the assert also shows that the prefix given in
        // one group does not leak into the other.
        val gluten = SearchFilter("allergie", "gluten", "gluten", 3)
        val result = ProductSearchResultModel(
            listOf(FilterGroup.DefaultFilterGroup("intolerance", "Allergie", listOf(gluten), true),
                FilterGroup.DefaultFilterGroup("brand", "Merk", listOf(gluten), true)),
            GoogleAdsConfig("", ""), emptyList(), PageMetaDataModel(), emptyList(), emptyList(), emptyList(), emptyList(),
        ).withIntoleranceLabels()

        // The prefix follows the group's id intolerance; the brand group keeps the plain label.
        assertEquals(listOf("zonder gluten", "gluten"), result.filters.map { it.filters.single().label })
    }
}
