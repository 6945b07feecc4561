/*
 * Checks both directions of several generated operations. variablesJson writes an operation's
 * variables as JSON, and parseJsonResponse turns a response string into the operation's data
 * class. The tests cover enum fields with unknown values, Optional variables that are absent,
 * present, or present with null, nullable versus required fields, and nested receipt data. A local
 * assertFails helper counts any Exception from a parse as a pass, so rejected responses are
 * checked without naming the exception type. Every variablesJson call shares the same empty custom
 * scalar adapters.
 */
package app.graphql3

import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variablesJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The operations of app/graphql3 read responses and write variables through their own adapters. */
class GraphQlOperationsTest {

    /**
     * Empty registers no custom scalar adapters, and each variablesJson call below shares it.
     */
    private val scalars = CustomScalarAdapters.Empty

    @Test
    fun recipeAverageRatingQueryParsesItsResponse() {
        // The parse runs on this instance, while the variables are written by a fresh instance
        // built with the same id.
        val data = FetchRecipeAverageRatingQuery(42)
            .parseJsonResponse("""{"data":{"averageRating":{"rating":{"average":4.5,"count":12}}}}""")
            .dataAssertNoErrors
        // average is nullable, as the missing-field test shows, so it needs !!. The 0.0 delta
        // demands an exact match.
        assertEquals(4.5, data.averageRating!!.rating.average!!, 0.0)
        assertEquals(12, data.averageRating!!.rating.count)
        // The id argument becomes the only variable.
        assertEquals("""{"id":42}""", FetchRecipeAverageRatingQuery(42).variablesJson(scalars))
    }

    @Test
    fun savingGoalMutationWritesVariablesAndReadsItsResult() {
        val mutation = SetPurchaseStampSavingGoalMutation("Bike", 250)
        // The variables appear in constructor order: name first, then amount.
        assertEquals("""{"name":"Bike","amount":250}""", mutation.variablesJson(scalars))
        val result = mutation
            .parseJsonResponse("""{"data":{"purchaseStampSavingGoalSet":{"status":"SUCCESS","errorMessage":null}}}""")
            .dataAssertNoErrors.purchaseStampSavingGoalSet
        assertEquals(MutationResultStatus.SUCCESS, result.status)
        assertNull(result.errorMessage)
    }

    @Test
    fun favoriteStoreMutationWritesItsIdOnlyWhenGiven() {
        // With no argument the id is Optional.Absent and nothing is written, which gives {}.
        // Present(null), by contrast, writes an explicit null, as the third check shows.
        assertEquals("{}", SetFavoriteStoreMutation().variablesJson(scalars))
        assertEquals("""{"id":7}""", SetFavoriteStoreMutation(Optional.Present(7)).variablesJson(scalars))
        assertEquals("""{"id":null}""", SetFavoriteStoreMutation(Optional.Present(null)).variablesJson(scalars))
        // A FAILED status with its message still parses as normal data, not as an error.
        val data = SetFavoriteStoreMutation(Optional.Present(7))
            .parseJsonResponse("""{"data":{"storesSetFavouriteStore":{"errorMessage":"closed","status":"FAILED"}}}""")
            .dataAssertNoErrors
        assertEquals(MutationResultStatus.FAILED, data.storesSetFavouriteStore!!.status)
        assertEquals("closed", data.storesSetFavouriteStore!!.errorMessage)
    }

    @Test
    fun idealIssuerQueryParsesItsList() {
        val issuers = SubscriptionPaymentIDealIssuerQuery()
            .parseJsonResponse(
                """{"data":{"subscriptionPaymentIDealIssuers":[{"id":1,"name":"Bank A","brandUrl":"https://a.example/a.png"},{"id":2,"name":"Bank B","brandUrl":"https://b.example/b.png"}]}}"""
            )
            .dataAssertNoErrors.subscriptionPaymentIDealIssuers
        // Items keep their JSON order, which the id list [1, 2] checks.
        assertEquals(listOf(1, 2), issuers.map { it.id })
        assertEquals("Bank B", issuers[1].name)
        assertEquals("{}", SubscriptionPaymentIDealIssuerQuery().variablesJson(scalars))
    }

    @Test
    fun serverTimeQueryKeepsTheCustomScalarAsRead() {
        val data = PurchaseStampServerTimeQuery()
            .parseJsonResponse("""{"data":{"purchaseStampServerTime":"2026-12-12T20:00:00Z"}}""")
            .dataAssertNoErrors
        // The asserted value equals the JSON text, so this custom scalar is read back as that
        // string with no conversion.
        assertEquals("2026-12-12T20:00:00Z", data.purchaseStampServerTime)
    }

    @Test
    fun statusValuesTheAppDoesNotKnowReadAsUnknown() {
        // QUEUED is not an entry the assertion expects to be recognised, and errorMessage is
        // missing altogether. Parsing still succeeds, so errorMessage is optional and an unknown
        // status falls back to UNKNOWN__.
        val saving = SetPurchaseStampSavingGoalMutation("Bike", 250)
            .parseJsonResponse("""{"data":{"purchaseStampSavingGoalSet":{"status":"QUEUED"}}}""")
            .dataAssertNoErrors.purchaseStampSavingGoalSet
        assertEquals(MutationResultStatus.UNKNOWN__, saving.status)
        val store = SetFavoriteStoreMutation()
            .parseJsonResponse("""{"data":{"storesSetFavouriteStore":{"errorMessage":null,"status":"NEW"}}}""")
            .dataAssertNoErrors.storesSetFavouriteStore!!
        assertEquals(MutationResultStatus.UNKNOWN__, store.status)
        // safeValueOf matches the raw name exactly: "PARTIAL" maps to its entry, while lowercase
        // "partial" falls back to UNKNOWN__.
        assertEquals(MutationResultStatus.PARTIAL, MutationResultStatus.safeValueOf("PARTIAL"))
        assertEquals(MutationResultStatus.UNKNOWN__, MutationResultStatus.safeValueOf("partial"))
    }

    @Test
    fun nullableFieldsMayBeNullOrAbsentButRequiredOnesMayNot() {
        val query = FetchRecipeAverageRatingQuery(1)
        // For a nullable field, a JSON null and a missing key both read as null.
        assertNull(query.parseJsonResponse("""{"data":{"averageRating":null}}""").dataAssertNoErrors.averageRating)
        assertNull(query.parseJsonResponse("""{"data":{}}""").dataAssertNoErrors.averageRating)
        // count is required and average is optional, so a rating with only a count parses and its
        // average reads as null.
        val noAverage = query.parseJsonResponse("""{"data":{"averageRating":{"rating":{"count":0}}}}""")
        assertNull(noAverage.dataAssertNoErrors.averageRating!!.rating.average)
        // The reverse must be rejected: an average without a count, a saving-goal result without
        // its status, and a null where the rating object is required.
        assertFails { query.parseJsonResponse("""{"data":{"averageRating":{"rating":{"average":3.0}}}}""") }
        assertFails {
            SetPurchaseStampSavingGoalMutation("Bike", 1)
                .parseJsonResponse("""{"data":{"purchaseStampSavingGoalSet":{"errorMessage":"x"}}}""")
        }
        assertFails { query.parseJsonResponse("""{"data":{"averageRating":{"rating":null}}}""") }
        // An empty list is valid, but a list containing null is rejected because its elements are
        // non-null.
        assertEquals(
            emptyList<Any>(),
            SubscriptionPaymentIDealIssuerQuery()
                .parseJsonResponse("""{"data":{"subscriptionPaymentIDealIssuers":[]}}""")
                .dataAssertNoErrors.subscriptionPaymentIDealIssuers
        )
        assertFails {
            SubscriptionPaymentIDealIssuerQuery()
                .parseJsonResponse("""{"data":{"subscriptionPaymentIDealIssuers":[null]}}""")
        }
    }

    /**
     * Only Exception is caught, so an Error thrown by the block propagates instead of counting as
     * a rejection. A block that returns normally fails the test with the message below.
     */
    private fun assertFails(block: () -> Unit) {
        // The try expression gives false when the block returns and true when it throws.
        val failed = try { block(); false } catch (e: Exception) { true }
        assertTrue("expected the response to be rejected", failed)
    }

    @Test
    fun addressSearchWritesOnlyTheAddressPartsGivenAndReadsAvailability() {
        // The expected JSON holds only the four parts that are not Absent: postal code, house
        // number 12, houseNumberExtra written as an explicit null, and country code. Both
        // Optional.Absent parts leave no key.
        val query = AddressSearchQuery(
            app.model4.AddressPartialInput("1234AB", Optional.Absent, Optional.Present(12), Optional.Present(null), Optional.Absent, "NL")
        )
        assertEquals(
            """{"inputAddress":{"postalCode":"1234AB","houseNumber":12,"houseNumberExtra":null,"countryCode":"NL"}}""",
            query.variablesJson(scalars)
        )
        val data = query.parseJsonResponse("""{"data":{"addressSearch":{"isDeliveryAvailable":true}}}""").dataAssertNoErrors
        assertTrue(data.addressSearch.isDeliveryAvailable)
    }

    @Test
    fun orderStateQueryReadsAMissingOrderAsNull() {
        val query = FetchOrderStateQuery(Optional.Present(5))
        // orderId is a present Optional, so it is written as a plain number.
        assertEquals("""{"orderId":5}""", query.variablesJson(scalars))
        assertEquals(
            app.model4.OrderState.DELIVERED,
            query.parseJsonResponse("""{"data":{"order":{"state":"DELIVERED"}}}""").dataAssertNoErrors.order!!.state
        )
        // order is nullable, so a null order reads as null instead of failing.
        assertNull(query.parseJsonResponse("""{"data":{"order":null}}""").dataAssertNoErrors.order)
    }

    @Test
    fun deleteOrderMutationWritesItsIdAndReadsTheResult() {
        val mutation = DeleteOrderMutation(31)
        assertEquals("""{"orderId":31}""", mutation.variablesJson(scalars))
        // The FAILED status and its message arrive inside data and parse like a success.
        val result = mutation
            .parseJsonResponse("""{"data":{"orderDelete":{"status":"FAILED","errorMessage":"already delivered"}}}""")
            .dataAssertNoErrors.orderDelete
        assertEquals(MutationResultStatus.FAILED, result.status)
        assertEquals("already delivered", result.errorMessage)
    }

    @Test
    fun unreadMessagesQueryReadsItsCounts() {
        val info = MessageCenterGetUnreadMessagesInfoQuery()
            .parseJsonResponse(
                """{"data":{"messageCenterGetUnreadMessagesInfo":{"unreadMessagesAmount":3,"urgentUnreadMessagesAmount":1,"showProfileIcon":true}}}"""
            )
            .dataAssertNoErrors.messageCenterGetUnreadMessagesInfo
        assertEquals(3, info.unreadMessagesAmount)
        assertEquals(1, info.urgentUnreadMessagesAmount)
        assertTrue(info.showProfileIcon)
        assertEquals("{}", MessageCenterGetUnreadMessagesInfoQuery().variablesJson(scalars))
    }

    @Test
    fun orderDetailQueryParsesItsReceipt() {
        // The receipt mixes nulls (invoiceId, payments, aggregatedTotalBonusDiscount,
        // aggregatedTotalPriceSettlement, refundAmount) with required amounts. It also nests one
        // additional item inside another, and its empty deposit and other-settlement lists are
        // valid.
        val json = """{"data":{"customer":{"debitType":"INVOICE"},"orderFulfillment":{"orderId":9,
            "delivery":{"slot":{"date":"2026-12-12"},"status":"DELIVERED","method":"PICKUP"},
            "zalveLia":{"invoiceId":null,"primaryPaymentMethod":"IDEAL","payments":null,"groceriesQuantity":3,
            "groceryNetPrice":{"amount":10.5},"aggregatedSubtotalPrice":{"amount":12.0},"aggregatedTotalBonusDiscount":null,
            "aggregatedTotalAdditionalItems":{"amount":1.5},"aggregatedTotalPriceSettlement":null,
            "aggregatedTotalPriceBeforeDelivery":{"amount":12.0},"aggregatedTotalPriceAfterDelivery":{"amount":14.95},
            "additionalItems":[{"title":"Bags","type":"ITEM","amount":2,"price":{"amount":0.5},
              "items":[{"title":"Bag","type":"ITEM","amount":2,"price":{"amount":0.25}}]}],
            "settlements":{"deposits":[],"otherSettlements":[],
              "restitutions":[{"amount":1,"price":{"amount":-0.9,"formatted":"-0,90"},"title":"Milk"}],
              "serviceMemos":[{"amount":1,"price":{"amount":2.95,"formatted":"2,95"},"title":"Delivery"}]},
            "refundAmount":null}}}}"""
        // The answer carries both customer and orderFulfillment, but the assertions look only
        // under orderFulfillment.
        val data = ZalveLiaQuery(9).parseJsonResponse(json).dataAssertNoErrors
        val receipt = data.orderFulfillment!!.zalveLia!!
        assertEquals("2026-12-12", data.orderFulfillment!!.delivery!!.slot!!.date)
        assertEquals(12.0, receipt.aggregatedTotalPriceBeforeDelivery.amount, 0.0)
        // The 0.25 comes from the item nested inside the single additional item, not from the
        // outer item's 0.5.
        assertEquals(0.25, receipt.additionalItems.single().items.single().price.amount, 0.0)
        assertEquals("Milk", receipt.settlements!!.restitutions.single().title)
        assertEquals("2,95", receipt.settlements!!.serviceMemos.single().price.formatted)
        assertEquals("""{"orderId":9}""", ZalveLiaQuery(9).variablesJson(scalars))
    }
}
