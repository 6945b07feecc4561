package app.checkout.loading

import app.checkout.payment.ReceiptModel
import app.checkout5.OrderCalculationQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loads the order calculation and maps it to a ReceiptModel.
 */
class OrderFetcher(
    contentTypes: Operation<OrderCalculationQuery.Data>,
    mapper: (OrderCalculationQuery.Data, List<Any?>) -> ReceiptModel,
    flag: Boolean,
    mode: Int = 0
) : BaseLoader<ReceiptModel, OrderCalculationQuery.Data>(contentTypes, mapper, flag, mode)
