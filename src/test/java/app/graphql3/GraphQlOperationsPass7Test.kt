/*
 * Checks three generated operations against hand-written answers: a subscription query whose data
 * comes through a fragment, a paged loyalty transaction query that maps enum strings, and a
 * message list with nested optional objects. Each test parses one JSON string and asserts on the
 * fields it reads back. Optional.Absent is passed wherever a variable is left out of the
 * operation.
 */
package app.graphql3

import app.model4.LoyaltyPointsTransactionType
import app.model4.OffsetLimitPagination
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Operations of the seventh pass, each read from an answer of the shape its document selects. */
class GraphQlOperationsPass7Test {

    @Test
    fun subscriptionFragmentIsReadAfterItsTypenameAndMayLackAnExtension() {
        // __typename comes first in the object, ahead of the fragment's fields. extension, endDate
        // and cancellation.latestDate are null to show that those fields are nullable.
        val json = """{"data":{"subscriptionCurrent":{"__typename":"SubscriptionCurrent","code":"OMNI","statusCode":2,
            "startDate":"2026-01-01","extension":null,"originalPrice":{"amount":59.0,"formatted":"59,00"},"endDate":null,
            "cancellation":{"earliestDate":"2026-02-01","latestDate":null},"isActive":true,"isCancellable":false,"isPromoCodeApplicable":true}}}"""

        // subscriptionCurrent is nullable, so !! asserts that this answer carries one.
        val current = FetchSubscriptionQuery("OMNI", Optional.Absent).parseJsonResponse(json).dataAssertNoErrors.subscriptionCurrent!!
        assertEquals("SubscriptionCurrent", current.__typename)
        // The fragment's fields are read from the same JSON object as __typename, not from a
        // nested object.
        val subscription = current.subscriptionCurrentFragment
        assertEquals(2, subscription.statusCode)
        assertNull(subscription.extension)
        assertEquals("59,00", subscription.originalPrice.formatted)
        assertEquals("2026-02-01", subscription.cancellation.earliestDate)
    }

    @Test
    fun loyaltyPointsPageKeepsItsPaginationAndReadsUnknownTypesAsUnknown() {
        // The assertion below expects LOTTERY to read as UNKNOWN__, so a type string outside the
        // enum yields that value instead of an exception. The second amount is negative and still
        // parses.
        val json = """{"data":{"loyaltyPointsTransactions":{"pagination":{"key":"k2","limit":20,"offset":20},
            "transactions":[{"amount":5,"dateTime":"2026-03-01T10:00:00+01:00","type":"STORE"},
            {"amount":-5,"dateTime":"2026-03-02T10:00:00+01:00","type":"LOTTERY"}]}}}"""

        // OffsetLimitPagination(20, 20) is only the request variable; the asserted key and offset
        // come from the pagination object in the answer.
        val page = LoyaltyPointsTransactionsQuery(3, OffsetLimitPagination(20, 20), Optional.Absent)
            .parseJsonResponse(json).dataAssertNoErrors.loyaltyPointsTransactions
        assertEquals("k2", page.pagination.key)
        assertEquals(20, page.pagination.offset)
        assertEquals(listOf(LoyaltyPointsTransactionType.STORE, LoyaltyPointsTransactionType.UNKNOWN__), page.transactions.map { it.type })
    }

    @Test
    fun messageCenterMessagesReadTheirPeriodAndOptionalAttributes() {
        // The icon's null height and the null campaignId check that these fields accept null while
        // their sibling fields carry values.
        val json = """{"data":{"messageCenterGetMessages":[{"content":{"category":"offers","deeplink":"app://bonus",
            "icons":[{"height":null,"url":"https://img.example/i.png","width":24}],"title":"New offers"},"id":"m1","isRead":false,
            "isUrgent":true,"period":{"endDate":"2026-03-08","section":"week","startDate":"2026-03-01"},
            "optionalAttributes":{"campaignId":null,"trackingCode":"t-1"}}]}}"""

        val message = MessageCenterGetMessagesQuery().parseJsonResponse(json).dataAssertNoErrors.messageCenterGetMessages.single()
        assertEquals("week", message.period.section)
        assertEquals("2026-03-01", message.period.startDate)
        assertNull(message.optionalAttributes.campaignId)
        assertEquals("t-1", message.optionalAttributes.trackingCode)
        assertEquals(24, message.content.icons.single().width)
    }
}
