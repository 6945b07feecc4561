/*
 * Parses a fixed ProductDetailsQuery response with Apollo's parseJsonResponse, then checks what
 * ProductDetailsMapper makes of it: the hero image and the fields of one virtual bundle product.
 * dataAssertNoErrors throws if the response carries errors, so the JSON must stay valid for the
 * query.
 */
package productdetails

import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.productdetails.ProductDetailsQuery
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** The product page's GraphQL load mapped to its images and its virtual bundles' products. */
class ProductDetailsMapperTest {

    /**
     * The bundle carries an availabilityLabel next to online status AVAILABLE, three icons, a
     * discount with a description, now and was prices, and an imagePack holding a single null.
     */
    private val response = """{"data":{"product":{"id":7,
        "imagePack":[{"angle":"HERO","large":null,"medium":{"__typename":"ProductImageRendition","height":400,"url":"m.png","width":400},"small":null}],
        "virtualBundles":[{"__typename":"Product","availability":{"availabilityLabel":"Tijdelijk uitverkocht","online":{"status":"AVAILABLE"}},
          "category":"Kaas","icons":["AVAILABLE_IN_STORE","NUTRISCORE_C","ORGANIC"],"id":9,"imagePack":[null],
          "priceV2":{"discount":{"availability":{"description":"t/m zondag"},"description":"2e halve prijs"},"now":{"amount":2.5},"was":{"amount":3.0}},
          "salesUnitSize":"1 st","title":"Bundel"}]}}}"""

    @Test
    fun imagesAndBundleProductsAreMapped() {
        val data = ProductDetailsQuery(7).parseJsonResponse(response).dataAssertNoErrors
        // The second argument is an empty list.
        val model = ProductDetailsMapper().invoke(data, emptyList())

        val hero = model.multipleImages.multipleImages.single()
        assertEquals("m.png", hero.medium.url)
        // The null small rendition becomes an image with an empty URL rather than a null image.
        assertEquals("", hero.small.url)
        val bundle = model.relatedVirtualBundles.single()
        assertEquals(9L, bundle.webshopId)
        // The discount description is upper-cased.
        assertEquals("2E HALVE PRIJS", bundle.bonusMechanism)
        assertEquals(true, bundle.isBonus)
        assertEquals("2.5", bundle.currentPrice.toString())
        assertEquals(NutriScoreGrade.fromLabel("C"), bundle.nutriScore)
        // Expected OUT_OF_STOCK even though the online status is AVAILABLE, with an
        // availabilityLabel present.
        assertEquals(Product2.AssortmentStatus.OUT_OF_STOCK, bundle.assortmentStatus)
        // The AVAILABLE_IN_STORE icon becomes the da_available_in_store property set to "true".
        assertEquals(mapOf("da_available_in_store" to listOf("true")), bundle.properties)
        // An imagePack of [null] yields no images.
        assertEquals(emptyList<Any>(), bundle.images)
    }
}
