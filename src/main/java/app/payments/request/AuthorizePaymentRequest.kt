package app.payments.request

import app.graphql3.AuthorizePaymentMutation
import app.util.result.ApiError
import arrow.core.Either
import payment.model.PaymentModel
import com.apollographql.apollo3.api.Operation
import graphql.BaseLoader

/**
 * Authorises a payment; the mapper turns the mutation's data into the payment or the API's error.
 */
class AuthorizePaymentRequest(
    operation: Operation<AuthorizePaymentMutation.AuthorizePaymentData>,
    mapper: (AuthorizePaymentMutation.AuthorizePaymentData) -> Either<ApiError, PaymentModel>?,
    cacheFirst: Boolean,
) : BaseLoader<Either<ApiError, PaymentModel>, AuthorizePaymentMutation.AuthorizePaymentData>(operation, { data, _ -> mapper(data) }, cacheFirst)
