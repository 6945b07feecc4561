/*
 * Converts one page of purchase-stamp transactions into a DorviRelTransactionsPageResponse. Each
 * entry becomes a PointsTransaction, and the result also carries the page's pagination key.
 */
package app.converter

import bonustype.mapBonusType
import app.graphql3.FetchDorviRelTransactionQuery
import app.loyalty.PointsTransaction
import app.dorvirel.DorviRelTransactionsPageResponse
import java.time.ZonedDateTime

class ScheduleConverter : Function2<FetchDorviRelTransactionQuery.Data, List<*>, DorviRelTransactionsPageResponse> {
    override fun invoke(
        p1: FetchDorviRelTransactionQuery.Data,
        p2: List<*>,
    ): DorviRelTransactionsPageResponse {
        val points = mutableListOf<PointsTransaction>()

        // Entries keep the order of the response list. Each dateTime is cast to String and parsed
        // with its offset kept, and each type goes through mapBonusType. An empty list gives an
        // empty page.
        p1.purchaseStampTransactions.transactions.forEach {
            points += PointsTransaction(
                ZonedDateTime.parse(it.dateTime as String),
                it.type.mapBonusType(),
                it.amount,
            )
        }

        return DorviRelTransactionsPageResponse(points, p1.purchaseStampTransactions.pagination.key)
    }
}
