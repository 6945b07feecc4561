/*
 * Converts a page of loyalty points transactions into StampTransactionPaging and copies the page's
 * key, offset and limit unchanged from the response.
 */
package app.offers2

import app.graphql3.LoyaltyPointsTransactionsQuery
import app.loyalty.PointsTransaction
import app.loyalty.StampTransactionPaging
import bonustype.mapBonusType
import java.time.ZonedDateTime

class TimedEntriesMapper : (LoyaltyPointsTransactionsQuery.Data, List<Any?>) -> StampTransactionPaging {
    override fun invoke(response: LoyaltyPointsTransactionsQuery.Data, error: List<Any?>): StampTransactionPaging {
        val transaction = response.loyaltyPointsTransactions
        return StampTransactionPaging(
            transactions = transaction.transactions.map {
                // Each dateTime must be a String holding an ISO zoned date-time. Any other type
                // fails the cast and unparseable text throws, so one bad entry fails the whole
                // page.
                PointsTransaction(
                    dateTime = ZonedDateTime.parse(it.dateTime as String),
                    type = it.type.mapBonusType(),
                    amount = it.amount
                )
            },
            key = transaction.pagination.key,
            offset = transaction.pagination.offset,
            limit = transaction.pagination.limit
        )
    }
}
