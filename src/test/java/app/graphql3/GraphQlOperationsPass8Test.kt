/*
 * Exercises the subscription bundle operations and the CMS page-entries query, both built from
 * nested fragments. Three private helpers assemble the JSON text. price yields one price object,
 * offer embeds two prices and one discount, and bundle embeds two prices, one offer and a
 * connected bundle supplied by the caller, so each test varies only the piece it checks. One test
 * composes requests instead of parsing them, to show that an absent promo code is left out of the
 * variables. The last test shows that a fragment on another type reads as null when __typename
 * does not match.
 */
package app.graphql3

import app.model4.LinkType
import app.model4.MutationResultStatus
import app.model4.RenderType
import app.model4.SubscriptionType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Operations of the eighth pass, each read from an answer of the shape its document selects. */
class GraphQlOperationsPass8Test {

    /**
     * Each number is used both as the amount and, through the Double string template, as the
     * formatted text; for example, 48.0 becomes the string "48.0".
     */
    private fun price(full: Double, monthly: Double) =
        """{"__typename":"SubscriptionPrice","fullDuration":{"amount":$full,"formatted":"$full"},"monthly":{"amount":$monthly,"formatted":"$monthly"}}"""

    /**
     * Every offer shares the same code, prices and discount and differs only in its id. The
     * connected bundle's offer can therefore be told apart from the main one by id alone.
     */
    private fun offer(id: String) = """{"__typename":"SubscriptionAvailable","id":"$id","code":"OMNI_12","description":"Year",
        "duration":12,"priceBeforeDiscount":${price(60.0, 5.0)},"price":${price(48.0, 4.0)},
        "discounts":[{"code":"D1","description":"20%","discount":{"amount":12.0,"formatted":"12,00"},"promoCode":null}],
        "isPromoCodeApplicable":true}"""

    /**
     * connected is inserted verbatim, so a caller passes either a JSON object or the text null.
     */
    private fun bundle(connected: String) = """{"__typename":"SubscriptionBundle","bundleId":"b1","bundlePrice":${price(48.0, 4.0)},
        "bundlePriceBeforeDiscount":${price(60.0, 5.0)},"subscriptionsAvailable":[${offer("s1")}],"connectedBundle":$connected}"""

    @Test
    fun availableBundlesReadTheirOffersAndTheConnectedBundle() {
        // The connected bundle has no __typename and uses other prices (30.0 before discount). The
        // fullDuration assertion can therefore pass only if that value is read from this object.
        val connected = """{"bundleId":"b2","bundlePrice":${price(24.0, 2.0)},"bundlePriceBeforeDiscount":${price(30.0, 2.5)},
            "subscriptionsAvailable":[${offer("s2")}]}"""
        val json = """{"data":{"subscriptionBundlesAvailableV2":[${bundle(connected)}]}}"""

        val bundle = GetAvailableBundlesV2Query("OMNI", Optional.Absent).parseJsonResponse(json).dataAssertNoErrors
            .subscriptionBundlesAvailableV2!!.single().bundleFragment
        assertEquals("b1", bundle.bundleId)
        // The monthly amount of price(48.0, 4.0) is 4.0, which is the bundle's own price rather
        // than the 5.0 before discount.
        assertEquals(4.0, bundle.bundlePrice.subscriptionPriceFragment.monthly.amount, 0.0)
        val offer = bundle.subscriptionsAvailable.single().subscriptionAvailableFragment
        assertEquals(12.0, offer.discounts!!.single().discount.amount, 0.0)
        assertNull(offer.discounts!!.single().promoCode)
        val other = bundle.connectedBundle!!
        assertEquals(30.0, other.bundlePriceBeforeDiscount.subscriptionPriceFragment.fullDuration.amount, 0.0)
        assertEquals("s2", other.subscriptionsAvailable.single().subscriptionAvailableFragment.id)
    }

    @Test
    fun availableBundlesSendThePromoCodeOnlyWhenPresent() {
        // buildJsonString captures the whole request body that composeJsonRequest writes, so the
        // assertions search that text instead of parsing it.
        val absent = buildJsonString { GetAvailableBundlesV2Query("OMNI", Optional.Absent).composeJsonRequest(this) }
        val present = buildJsonString { GetAvailableBundlesV2Query("OMNI", Optional.Present("CODE")).composeJsonRequest(this) }
        // With Optional.Absent the variables object holds only type, so no promoCode key is
        // written at all.
        assertTrue(absent.contains("\"variables\":{\"type\":\"OMNI\"}"))
        assertTrue(present.contains("\"promoCode\":\"CODE\""))
    }

    @Test
    fun promoCodeApplyGivesTheBundlesOrTheErrorWithItsStatus() {
        // bundle("null") yields a bundle whose connectedBundle is JSON null, and the first group
        // of checks reads that null back.
        val applied = """{"data":{"subscriptionBundlePromoCodeApply":{"errorMessage":null,"result":[${bundle("null")}],"status":"SUCCESS"}}}"""
        val refused = """{"data":{"subscriptionBundlePromoCodeApply":{"errorMessage":"Unknown code","result":null,"status":"FAILED"}}}"""
        // A single mutation instance parses both answers, so the same adapters handle both the
        // success shape and the failure shape.
        val mutation = SubscriptionBundlePromoCodeApplyMutation("b1", "CODE", SubscriptionType.OMNI)

        val ok = mutation.parseJsonResponse(applied).dataAssertNoErrors.subscriptionBundlePromoCodeApply
        assertEquals(MutationResultStatus.SUCCESS, ok.status)
        assertNull(ok.result!!.single().bundleFragment.connectedBundle)
        // dataAssertNoErrors still succeeds here, because the refusal arrives inside data as a
        // FAILED status and not as a GraphQL error.
        val failed = mutation.parseJsonResponse(refused).dataAssertNoErrors.subscriptionBundlePromoCodeApply
        assertEquals(MutationResultStatus.FAILED, failed.status)
        assertEquals("Unknown code", failed.errorMessage)
        assertNull(failed.result)
    }

    @Test
    fun pageEntriesAreReadOnlyForThePageEntriesType() {
        val image = """{"__typename":"ContentMobileImageSet","width":300,"height":200,"link":"https://img.example/a.png","variant":null,"mimeType":"image/png"}"""
        val entries = """{"__typename":"ContentMobilePageEntries","id":"p1","type":"PAGE_ENTRIES","title":"Shops","renderType":"SUPERSHOPS",
            "pageEntries":[{"__typename":"ContentMobilePageEntry","link":"app://theme/1","linkType":"THEME_PAGE","isExternalLink":false,
            "title":"Spring","titleAnalytics":null,"subtitle":null,"subtitleAnalytics":null,"theme":"light","images":[$image],
            "stickerImages":[],"campaignTag":null,"documentUUID":"u1"}],"meta":{"targetedHeaders":"h"}}"""
        val query = FetchPageEntriesQuery("doc", Optional.Absent)

        // contentMobilePageEntriesFragment is non-null here because __typename is
        // ContentMobilePageEntries.
        val page = query.parseJsonResponse("""{"data":{"contentCMSMobileComponent":$entries}}""").dataAssertNoErrors
            .contentCMSMobileComponent!!.contentMobilePageEntriesFragment!!
        assertEquals(RenderType.SUPERSHOPS, page.renderType)
        val entry = page.pageEntries.single().contentMobilePageEntryFragment
        assertEquals(LinkType.THEME_PAGE, entry.linkType)
        assertEquals(300, entry.images.single().contentMobileImageSetBasic.width)
        assertEquals("h", page.meta!!.targetedHeaders)

        // An answer holding only a different __typename still parses, and the page-entries
        // fragment accessor then returns null.
        val header = query.parseJsonResponse("""{"data":{"contentCMSMobileComponent":{"__typename":"ContentMobilePropositionHeader"}}}""")
            .dataAssertNoErrors.contentCMSMobileComponent!!
        assertNull(header.contentMobilePageEntriesFragment)
    }
}
