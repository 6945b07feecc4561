/*
 * Fixes the generic loader's types for the order validation query; its mapper turns the query data
 * and a list argument into a nullable validation model.
 */
package app.checkout.loading

import app.checkout.payment.ValidateOrderModel
import app.checkout5.OrderValidationQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class OrderValidationLoader(
    contentTypes: Operation<OrderValidationQuery.Data>,
    loadMapper: Function2<OrderValidationQuery.Data, List<*>, ValidateOrderModel?>,
    shouldCache: Boolean,
    pageSize: Int = 0
) : BaseLoader<ValidateOrderModel?, OrderValidationQuery.Data>(
    contentTypes,
    loadMapper,
    shouldCache,
    pageSize
)
