/*
 * Parses hand-written JSON through the generated Apollo adapters and checks the product objects
 * they build. `read` writes the string into an okio Buffer, wraps it in a BufferedSourceJsonReader
 * and lets ProductDataAdapter, wrapped by obj(), read one whole object. CustomScalarAdapters.Empty
 * registers no custom scalar mappings. The last test opens the object itself and calls
 * ProductAdapter.readProduct directly, so that reader must already be inside the braces.
 */
package app.catalog

import app.model4.ProductAvailabilityStatus
import app.model4.ProductCardImageAngle
import app.model4.ProductIcon
import app.model4.ProductImageAngle
import app.model4.ProductShopType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The search product fragment an order line's product is read as (ProductDataAdapter and its field adapters). */
class SearchProductFragmentAdapterTest {

    /**
     * obj() wraps the adapter so that it opens and closes the JSON object around the field reads.
     */
    private fun read(json: String) =
        ProductDataAdapter.obj().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    @Test
    fun aSearchProductIsRead() {
        // "SOON" is not a status this enum knows, and the assertion below expects it to read as
        // UNKNOWN__ rather than fail the parse.
        val product = read("""{"ageCheck":null,"availability":{"availabilityLabel":"Op voorraad","online":{"status":"SOON"}},"category":"Zuivel",
            "hasListPrice":true,"icons":["NIX18"],"id":12,"imagePack":[{"angle":"HERO","medium":{"__typename":"ProductImageRendition","height":2,"url":"m.png","width":3}}],
            "isSponsored":false,"priceV2":{"discount":null,"now":{"amount":1.99},"was":{"amount":2.49}},"salesUnitSize":"1 l","shopType":"AH","title":"Melk",
            "fenvoLorProducts":[{"quantity":2,"product":{"id":5}},null]}""")
        assertEquals(12, product.id)
        assertEquals(ProductShopType.AH, product.shopType)
        assertEquals(ProductAvailabilityStatus.UNKNOWN__, product.availability!!.online.status)
        // single() requires exactly one image entry, and the `!!` requires it to be non-null.
        val image = product.imagePack!!.single()!!
        assertEquals(ProductImageAngle.HERO, image.angle)
        // The rendition's fields are reached through productImageRenditionFragment, matching the
        // __typename ProductImageRendition in the JSON.
        assertEquals("m.png", image.medium!!.productImageRenditionFragment.url)
        // A delta of 0.0 demands that the parsed double equal 2.49 exactly.
        assertEquals(2.49, product.priceV2!!.was!!.amount, 0.0)
        assertEquals(5, product.fenvoLorProducts!![0]!!.product!!.id)
        // The null second bundle entry stays in the list as null rather than being dropped.
        assertNull(product.fenvoLorProducts!![1])
    }

    @Test
    fun nullIconAndImageEntriesAreKept() {
        // Lists keep their null gaps in place: [null, "VEGAN"] becomes [null, VEGAN], and [null]
        // stays [null].
        val product = read("""{"hasListPrice":true,"icons":[null,"VEGAN"],"id":12,"imagePack":[null],"shopType":"AH"}""")
        assertEquals(listOf(null, ProductIcon.VEGAN), product.icons)
        assertEquals(listOf(null), product.imagePack)
    }

    @Test
    fun theExperimentalSearchProductKeepsGapsInItsBundles() {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8("""{"hasListPrice":false,"id":3,"shopType":"AH",
            "imagePack":[{"angle":"TOP","medium":null}],"fenvoLorProducts":[{"quantity":1,"productId":8},null]}"""))
        // readProduct begins after the opening brace, so the test consumes it here first.
        reader.beginObject()
        val product = ProductAdapter.readProduct(reader, CustomScalarAdapters.Empty)
        // "TOP" has no match in ProductCardImageAngle and reads as UNKNOWN__; a null medium
        // rendition is accepted.
        assertEquals(ProductCardImageAngle.UNKNOWN__, product.imagePack!!.single().angle)
        // Here the bundle entries carry a flat productId instead of a nested product object.
        assertEquals(8, product.fenvoLorProducts!![0]!!.productId)
        assertNull(product.fenvoLorProducts!![1])
    }
}
