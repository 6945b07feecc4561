/*
 * Parses a hand-written JSON answer for ProductDetailsQuery(7) with Apollo's parseJsonResponse and
 * checks how the generated model reads it: renditions through their fragment, absent sizes as
 * null, an angle the enum does not list as UNKNOWN__, and a bundle entry through its product
 * fragment.
 */
package app.productdetails

import app.model4.ProductAvailabilityStatus
import app.model4.ProductImageAngle
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The product page's GraphQL load (ProductDetailsQuery): image sizes per angle and the virtual bundles' products. */
class ProductDetailsQueryTest {

    /**
     * The second pack entry's angle TOP is expected to read as UNKNOWN__, and all its sizes are
     * null; each typed object carries __typename so Apollo can resolve its fragments.
     */
    private val response = """{"data":{"product":{"id":7,
        "imagePack":[{"angle":"HERO","large":{"__typename":"ProductImageRendition","height":800,"url":"l.png","width":800},
          "medium":{"__typename":"ProductImageRendition","height":400,"url":"m.png","width":400},"small":null},{"angle":"TOP","large":null,"medium":null,"small":null}],
        "virtualBundles":[{"__typename":"Product","availability":{"availabilityLabel":null,"online":{"status":"AVAILABLE"}},"category":"Kaas","icons":[],
          "id":9,"imagePack":[],"priceV2":{"discount":null,"now":{"amount":2.5},"was":null},"salesUnitSize":"1 st","title":"Bundel"}]}}}"""

    @Test
    fun theProductsImagesAndBundlesAreRead() {
        // dataAssertNoErrors throws when the response has errors or no data, so a bad parse fails
        // here rather than at a later null.
        val product = ProductDetailsQuery(7).parseJsonResponse(response).dataAssertNoErrors.product
        val hero = product.imagePack!!.first()
        assertEquals(ProductImageAngle.HERO, hero.angle)
        assertEquals("l.png", hero.large!!.productImageRenditionFragment.url)
        assertEquals(400, hero.medium!!.productImageRenditionFragment.width)
        assertNull(hero.small)
        assertEquals(ProductImageAngle.UNKNOWN__, product.imagePack!![1].angle)
        // The fragment field is non-null only because this entry's __typename, Product, satisfies
        // the fragment's type condition.
        val bundle = product.virtualBundles!!.single().fenvoLorProductFragment!!
        assertEquals(9, bundle.id)
        assertEquals(ProductAvailabilityStatus.AVAILABLE, bundle.availability!!.online.status)
        // A delta of 0.0 demands an exact match, which 2.5 allows because it is exactly
        // representable as a double.
        assertEquals(2.5, bundle.priceV2!!.now!!.amount, 0.0)
    }
}
