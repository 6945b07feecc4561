/*
 * Each test reads an answer for one operation, built in the shape its document selects. The
 * operations are theme pages, loyalty program content, premium savings, the CMS resource bundle
 * and subscription status. Small helper functions build repeated JSON pieces such as image
 * renditions and money amounts. The checks cover nullable fields, enum fallbacks, fragment access
 * and the exact reading of numbers and strings.
 */
package app.graphql3

import app.model4.RecipeSearchSortOption
import app.model4.RenditionKey
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Operations of the fourth pass, each read from an answer of the shape its document selects. */
class GraphQlOperationsPass4Test {

    private fun image(rendition: String, url: String?) =
        """{"rendition":"$rendition","width":null,"height":220,"url":${url?.let { "\"$it\"" } ?: "null"}}"""

    @Test
    fun recipeThemesReadTheirHeaderRecipeAndSearch() {
        // The theme's sortBy value is SOMETHING_NEW, a string no sort option matches, which the
        // fallback check further down relies on.
        val json = """{"data":{"themePages":{"title":"Themes","themes":[{"title":"Pasta",
            "headerRecipe":{"id":1,"title":"Lasagne","images":[${image("D210X118", "https://img.example/1.jpg")}]},
            "highlightedRecipe":null,
            "themeSearchParams":{"searchText":"pasta","sortBy":"SOMETHING_NEW","filters":[{"group":"diet","values":["vegan"]}],"priorityRecipeIds":[3,4]}}]}}}"""

        val theme = ThemePagesQuery().parseJsonResponse(json).dataAssertNoErrors.themePages!!.themes.single()
        val header = theme.headerRecipe!!.images.single()
        assertEquals("https://img.example/1.jpg", header.url)
        // The helper always writes a null width, and it stays null.
        assertNull(header.width)
        // The rendition string reads as its RenditionKey constant.
        assertEquals(RenditionKey.D210X118, header.rendition)
        assertNull(theme.highlightedRecipe)
        // A sort option this app does not know reads as UNKNOWN__ instead of failing the page.
        assertEquals(RecipeSearchSortOption.UNKNOWN__, theme.themeSearchParams.sortBy)
        assertEquals(listOf("vegan"), theme.themeSearchParams.filters!!.single().values)
        // Priority recipe ids keep their order.
        assertEquals(listOf(3, 4), theme.themeSearchParams.priorityRecipeIds)
    }

    @Test
    fun loyaltyProgramContentReadsItsStampImagesThroughTheImageFragment() {
        // stampImage is a list of ImageSet objects whose fields are selected through the image
        // fragment.
        val json = """{"data":{"loyaltyProgram":{"id":9,"content":{"title":"Pans","stamps":{"stampsPerCard":10,
            "stampImage":[{"__typename":"ImageSet","url":"https://img.example/stamp.png","width":64,"height":null}]},
            "links":{"termsAndConditions":null}}}}}"""

        val content = LoyaltyProgramContentQuery(9).parseJsonResponse(json).dataAssertNoErrors.loyaltyProgram!!.content!!
        val stamp = content.stamps!!.stampImage.single()
        // The typename is kept on the outer object, next to the fragment.
        assertEquals("ImageSet", stamp.__typename)
        // The url and width are read through imageFragment from the same JSON object as the
        // typename.
        assertEquals("https://img.example/stamp.png", stamp.imageFragment.url)
        assertEquals(64, stamp.imageFragment.width)
        assertNull(content.links!!.termsAndConditions)
    }

    @Test
    fun premiumSavingsReadEachAmountThroughItsOwnAdapter() {
        // The formatted text uses Kotlin's Double text form, so 3.5 gives "€ 3.5" and 24.0 gives
        // "€ 24.0".
        fun amount(v: Double) = """{"amount":$v,"formatted":"€ $v"}"""
        // Each money field is built with its own amount, 1.5 to 6.5 and 24.0, so a field read from
        // the wrong key would show up as a mismatch.
        val json = """{"data":{"subscriptionPremiumSavings":{"subscriptionStartDate":"2026-01-01","lastUpdated":"2026-06-01",
            "bioDiscountAmount":${amount(1.5)},"terraDiscountAmount":${amount(2.5)},"quateVelDiscountAmount":${amount(3.5)},
            "quateVelDiscountPremiumExclusiveAmount":${amount(4.5)},"additionalFendatiaObtained":2,"additionalDorviRelObtained":3,
            "addtionalDorviRelPurchaseAmount":${amount(5.5)},"additionalDorviRelInterest":${amount(6.5)},
            "additionalSavingsStampsObtained":4,"totalSavedAmount":${amount(24.0)},"totalAdditionalStamps":9}}}"""

        val savings = SubscriptionPremiumSavingsQuery().parseJsonResponse(json).dataAssertNoErrors.subscriptionPremiumSavings
        // A delta of 0.0 requires the exact value, which holds because the amount is read straight
        // from the JSON number.
        assertEquals(2.5, savings.terraDiscountAmount.amount, 0.0)
        // The formatted string is checked as well, so both fields of the amount are read.
        assertEquals("€ 3.5", savings.quateVelDiscountAmount.formatted)
        assertEquals(24.0, savings.totalSavedAmount.amount, 0.0)
        assertEquals(9, savings.totalAdditionalStamps)
    }

    @Test
    fun cmsResourceBundleKeepsEachLabelsKeyAndValueAndItsLocale() {
        val json = """{"data":{"contentResourceBundle":{"labels":[{"key":"cart.title","value":"Basket"},{"key":"cart.empty","value":"Nothing yet"}],"locale":"en-GB"}}}"""

        val bundle = CmsResourceBundleQuery("doc-1").parseJsonResponse(json).dataAssertNoErrors.contentResourceBundle!!
        assertEquals("en-GB", bundle.locale)
        // The labels keep the order in which they arrived, and each key stays paired with its
        // value.
        assertEquals(listOf("cart.title" to "Basket", "cart.empty" to "Nothing yet"), bundle.labels.map { it.key to it.value })
    }

    @Test
    fun aSubscriptionsExtensionReadsBothPrices() {
        // The fixed delivery slot is null, while the current subscription carries an extension
        // with both prices.
        val json = """{"data":{"subscriptionFixedDeliverySlotCurrent":null,"subscriptionCurrent":{"id":"s1","code":"DELIVERY","endDate":null,
            "duration":12,"deliveryScheme":"WEEKLY","cancellation":{"date":null},
            "extension":{"date":"2026-09-01","originalPrice":{"amount":59.0},"sellPrice":{"amount":49.0}}}}}"""

        // The subscription code is the operation's argument.
        val current = SubscriptionStatusQuery("DELIVERY").parseJsonResponse(json).dataAssertNoErrors.subscriptionCurrent!!
        val extension = current.extension!!
        assertEquals("2026-09-01", extension.date)
        assertEquals(59.0, extension.originalPrice.amount, 0.0)
        assertEquals(49.0, extension.sellPrice.amount, 0.0)
        // The cancellation object is present but its date is null, so the cancellation itself is
        // not null.
        assertNull(current.cancellation.date)
    }
}
