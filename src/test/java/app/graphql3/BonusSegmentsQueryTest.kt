/*
 * These tests build BonusSegmentsQuery with some or no filters, check the variables it sends, and
 * read bonus segment answers. A shared JSON template describes one segment and takes the product
 * as a parameter, so one test can pass null and the other a full product. The full product is read
 * through the bonus product fragment and its nested image fragment.
 */
package app.graphql3

import app.model4.BonusPromotionType
import app.model4.BonusSegmentActivationStatus
import app.model4.ProductImageAngle
import app.model4.ProductShopType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variablesJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The weekly bonus segments (BonusSegmentsQuery), with the bonus product fragment of a segment's product. */
class BonusSegmentsQueryTest {

    /**
     * The $product placeholder is pasted in as raw JSON text, so callers pass either the literal
     * null or a whole product object.
     */
    private fun segment(product: String) = """{"id":"s1","title":"2 for 1","description":null,
        "images":[{"url":"https://img.example/s1.png","width":100,"height":100}],"productCount":1,"productIds":[7],
        "promotionType":"NATIONAL","price":null,"category":"Dairy","activationStatus":"ACTIVATED",
        "discount":{"description":"2e gratis","title":null,"extraDescriptions":[]},"discountLabels":null,
        "salesUnitSize":"1 l","availability":{"startDate":"2026-12-07","endDate":"2026-12-13","description":null},
        "subtitle":null,"storeOnly":false,"product":$product}"""

    @Test
    fun bonusSegmentsQueryReadsASegmentAndSendsOnlyTheFiltersGiven() {
        // Only promotionType is given, and the other filters stay absent.
        val query = BonusSegmentsQuery(promotionType = Optional.present(BonusPromotionType.NATIONAL))
        // Absent Optional variables are left out of the variables JSON entirely, so only
        // promotionType appears.
        assertEquals("""{"promotionType":"NATIONAL"}""", query.variablesJson(CustomScalarAdapters.Empty))
        // Passing the string "null" makes the segment's product a JSON null.
        val segment = query.parseJsonResponse("""{"data":{"bonusSegments":[${segment("null")}]}}""")
            .dataAssertNoErrors.bonusSegments.single()
        assertEquals(BonusSegmentActivationStatus.ACTIVATED, segment.activationStatus)
        // Dates are read as plain strings here, because no custom scalar adapters are registered.
        assertEquals("2026-12-13", segment.availability.endDate)
        assertEquals(listOf(7), segment.productIds)
        assertNull(segment.product)
    }

    @Test
    fun aSegmentProductReadsTheBonusProductFragment() {
        // The product object carries every field the fragment selects, most of them null, and ends
        // with a __typename of Product.
        val product = """{"__typename":"Product","id":7,"date":null,"additionalInformation":null,"ageCheck":null,
            "brand":"Farm","category":null,"hasListPrice":false,"highlight":null,"highlights":null,"hqId":null,"icons":null,
            "interactionLabel":null,"isSample":false,"maxUnits":null,"minBestBeforeDays":null,"salesUnitSize":null,
            "shopType":"AH","summary":null,"title":"Milk","webPath":null,"isSponsored":null,"availability":null,
            "imagePack":[{"small":null,"medium":{"__typename":"ProductImageRendition","url":"https://img.example/7.png","width":80,"height":80},
              "large":null,"angle":"ANGLE_2D1"}],
            "priceV2":null,"properties":[{"code":"fat","values":["1.5%"]}],"fenvoLorProducts":null}"""
        // With no arguments every filter is absent.
        val read = BonusSegmentsQuery().parseJsonResponse("""{"data":{"bonusSegments":[${segment(product)}]}}""")
            .dataAssertNoErrors.bonusSegments.single().product!!
        // The fragment's fields are reached through bonusProductFragment, while the typename sits
        // on the outer product.
        val fragment = read.bonusProductFragment
        assertEquals("Product", read.typename)
        assertEquals(ProductShopType.AH, fragment.shopType)
        assertEquals(ProductImageAngle.ANGLE_2D1, fragment.imagePack!!.single().angle)
        // Of the three renditions only medium is present, and its url is reached through the
        // product image fragment.
        assertEquals("https://img.example/7.png", fragment.imagePack!!.single().medium!!.productImage.url)
        assertEquals(listOf("1.5%"), fragment.properties!!.single().values)
    }
}
