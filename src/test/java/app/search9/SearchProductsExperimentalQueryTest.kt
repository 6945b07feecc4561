/*
 * Reads a hand-written JSON search response with the query's generated adapter and checks a few
 * fields. It then writes the result back and reads that output again. The round trip passes only
 * if writing keeps every field the reader took in.
 */
package app.search9

import app.model4.ProductCardShopType
import app.model4.SearchFacetType
import app.model4.SearchProductsInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The experimental product search's response, read through the query's own adapter and written back. */
class SearchProductsExperimentalQueryTest {

    /**
     * The adapter reads and writes the query's response data; the input given to the query does
     * not appear in the JSON.
     */
    private val adapter = SearchProductsExperimentalQuery(SearchProductsInput("melk", Optional.Absent, Optional.Absent)).adapter()

    /**
     * Each call reads from a fresh buffer, so the same response string can be read as many times
     * as the test needs.
     */
    private fun read(json: String) =
        adapter.fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    /**
     * Each __typename lets the reader pick the object's fragment. The products list also holds a
     * null element, which must survive the round trip.
     */
    private val response = """{"searchProductsExperimental":{
        "facets":{"facets":[{"__typename":"SearchFacetPayload","label":"Merk","name":"brand","options":null,"type":"MULTIPLE"}],
                  "quickFilters":[{"__typename":"SearchFacetPayload","label":"Bonus","name":"bonus","options":null,"type":"SINGLE"}]},
        "products":[{"__typename":"SearchProductCard","hasListPrice":true,"id":7,"shopType":"AH","title":"Melk","fenvoLorProducts":[{"quantity":2,"productId":8},null]}],
        "sponsoring":{"auctionId":null},"totalFound":41}}"""

    @Test
    fun aSearchResponseIsReadAndWrittenBackUnchanged() {
        val data = read(response).searchProductsExperimental
        assertEquals(41, data.totalFound)
        assertEquals(SearchFacetType.MULTIPLE, data.facets!!.facets.single().searchFacetFragment.type)
        assertEquals("bonus", data.facets!!.quickFilters.single().searchFacetFragment.name)
        val product = data.products.single().searchProductExperimentalFragment
        assertEquals(ProductCardShopType.AH, product.shopType)
        assertNull(data.sponsoring!!.auctionId)

        val out = Buffer()
        BufferedSinkJsonWriter(out).use { adapter.toJson(it, CustomScalarAdapters.Empty, read(response)) }
        // Two separate reads are compared, so this equality depends on the generated classes'
        // equals.
        assertEquals(read(response), read(out.readUtf8()))
    }
}
