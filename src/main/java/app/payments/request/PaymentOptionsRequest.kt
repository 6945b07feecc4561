package app.payments.request

import app.graphql3.PaymentOptionsQuery
import payment.model.PaymentOptionModel
import com.apollographql.apollo3.api.Operation
import graphql.BaseLoader

/**
 * Loads the payment options on offer, mapped to the options the checkout shows.
 */
class PaymentOptionsRequest(
    operation: Operation<PaymentOptionsQuery.PaymentOptionsData>,
    mapper: (PaymentOptionsQuery.PaymentOptionsData) -> List<PaymentOptionModel>?,
    cacheFirst: Boolean,
) : BaseLoader<List<PaymentOptionModel>, PaymentOptionsQuery.PaymentOptionsData>(operation, { data, _ -> mapper(data) }, cacheFirst)
