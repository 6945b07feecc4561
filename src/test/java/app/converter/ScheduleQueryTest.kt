/*
 * Runs FetchDorviRelTransactionQuery data through ScheduleQuery and its ScheduleConverter,
 * checking one page of points transactions. The pagination key from the response becomes the
 * page's paginationKey. Each transaction becomes a PointsTransaction with its parsed time, mapped
 * type and point amount, keeping the response's order. Both the schema's UNKNOWN value and the
 * client's UNKNOWN__ fallback map to the same UNKNOWN type.
 */
package app.converter

import app.graphql3.FetchDorviRelTransactionQuery
import app.loyalty.PointsTransaction
import app.model4.LoyaltyPointsTransactionType
import app.model4.OffsetLimitPagination
import com.apollographql.apollo3.api.Optional
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stamp-transaction page loader: query data to one page of transactions and the next page's key. */
class ScheduleQueryTest {

    /**
     * Wraps the given transactions in a response whose pagination key is always next, with limit
     * 20 and offset 0.
     */
    private fun data(vararg transactions: FetchDorviRelTransactionQuery.Transaction) = FetchDorviRelTransactionQuery.Data(
        FetchDorviRelTransactionQuery.PurchaseStampTransactions(
            FetchDorviRelTransactionQuery.Pagination(key = "next", limit = 20, offset = 0),
            transactions.toList(),
        ),
    )

    /**
     * Both tests share one loader, built with a fixed query whose pagination matches the
     * response's limit 20 and offset 0.
     */
    private val loader = ScheduleQuery(
        FetchDorviRelTransactionQuery(OffsetLimitPagination(limit = 20, offset = 0), Optional.Absent),
        ScheduleConverter(),
        false,
        0,
    )

    @Test
    fun aPageMapsEachTransactionAndKeepsTheKey() {
        // Timestamps with an offset, such as +02:00, or with Z keep that zone after parsing. A
        // negative amount, like -1 for a sent gift, passes through unchanged.
        val page = loader.transform(
            data(
                FetchDorviRelTransactionQuery.Transaction(3, "2024-05-01T10:15:30+02:00", LoyaltyPointsTransactionType.STORE),
                FetchDorviRelTransactionQuery.Transaction(-1, "2024-05-02T08:00:00Z", LoyaltyPointsTransactionType.GIFT_SENT),
            ),
            emptyList(),
        )!!
        assertEquals("next", page.paginationKey)
        assertEquals(
            listOf(
                PointsTransaction(ZonedDateTime.parse("2024-05-01T10:15:30+02:00"), PointsTransaction.Type.STORE, 3),
                PointsTransaction(ZonedDateTime.parse("2024-05-02T08:00:00Z"), PointsTransaction.Type.GIFT_SENT, -1),
            ),
            page.data,
        )
    }

    @Test
    fun bothUnknownKindsBecomeUnknown() {
        val page = loader.transform(
            data(
                FetchDorviRelTransactionQuery.Transaction(1, "2024-05-01T10:15:30Z", LoyaltyPointsTransactionType.UNKNOWN),
                FetchDorviRelTransactionQuery.Transaction(1, "2024-05-01T10:15:30Z", LoyaltyPointsTransactionType.UNKNOWN__),
            ),
            emptyList(),
        )!!
        // The two rows are otherwise identical, so only their kinds are compared.
        assertEquals(listOf(PointsTransaction.Type.UNKNOWN, PointsTransaction.Type.UNKNOWN), page.data.map { it.type })
    }
}
