/*
 * Copies the settlements total's numeric amount and its formatted text into
 * OrderCorrectionsSummary; the errors list is not read.
 */
package order.graphql

import com.apollographql.apollo3.api.Error
import app.graphql3.QuerySettlementsTotalQuery
import app.order.summary.OrderCorrectionsSummary

internal class PairMapper : (QuerySettlementsTotalQuery.Data, List<Error>) -> OrderCorrectionsSummary {
    override fun invoke(
        data: QuerySettlementsTotalQuery.Data,
        errors: List<Error>
    ): OrderCorrectionsSummary = with(data.settlementsTotal.totalAmount) {
        OrderCorrectionsSummary(
            amount = amount,
            formattedAmount = formatted
        )
    }
}
