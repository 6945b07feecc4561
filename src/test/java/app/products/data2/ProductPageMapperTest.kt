/*
 * Parses a canned GraphQL search response with the generated query's adapter and checks what
 * ProductPageMapper makes of it: the one product card with its shop type and nested quantity, the
 * one facet as a filter group, and page metadata worked out from the requested page, the page size
 * and the response's total.
 */
package app.products.data2

import app.checkout7.Product2
import app.model4.SearchProductsInput
import app.search2.FilterGroup
import app.search9.SearchProductsExperimentalQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** A search response mapped to one page of results: its products, facet groups and paging. */
class ProductPageMapperTest {

    /**
     * Holds one facet and one quick filter, plus one product whose nested list has an entry with
     * quantity 2 followed by a null, and a total of 41 hits.
     */
    private val response = """{"searchProductsExperimental":{
        "facets":{"facets":[{"__typename":"SearchFacetPayload","label":"Merk","name":"brand","options":null,"type":"MULTIPLE"}],
                  "quickFilters":[{"__typename":"SearchFacetPayload","label":"Bonus","name":"bonus","options":null,"type":"SINGLE"}]},
        "products":[{"__typename":"SearchProductCard","hasListPrice":true,"id":7,"shopType":"AH","title":"Melk","fenvoLorProducts":[{"quantity":2,"productId":8},null]}],
        "sponsoring":{"auctionId":null},"totalFound":41}}"""

    @Test
    fun aResponseMapsToItsProductsFacetGroupAndPaging() {
        val data = SearchProductsExperimentalQuery(SearchProductsInput("melk", Optional.Absent, Optional.Absent)).adapter()
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(response)), CustomScalarAdapters.Empty)

        val page = ProductPageMapper(page = 1, pageSize = 20, query = "melk")(data, emptyList<Any>())

        val product = page.products.single()
        assertEquals(7L, product.webshopId)
        assertEquals(Product2.ShopType.AH, product.shopType)
        assertEquals(2, product.fenvoLorQuantity)
        assertEquals(true, product.isFenvoLor)
        // single() would fail if the "bonus" quick filter were also mapped into the filters, so
        // only the facets list is expected to become a group.
        val group = page.filters.single() as FilterGroup.DefaultFilterGroup
        assertEquals(listOf("Merk", "brand", true), listOf(group.id, group.title, group.isMultiSelect))
        // With 41 found and 20 per page, the expected page count is 3, since 41 / 20 = 2.05 rounds
        // up; page 1 and size 20 come from the mapper's own arguments.
        assertEquals(listOf(1L, 20L, 41L, 3L), page.pageMetaData.run { listOf(number, size, totalElements, totalPages) })
    }
}
