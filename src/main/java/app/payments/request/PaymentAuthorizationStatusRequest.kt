package app.payments.request

import app.graphql3.AuthorizationStatusQuery
import app.util.result.ApiError
import arrow.core.Either
import payment.model.PaymentModel
import com.apollographql.apollo3.api.Operation
import graphql.BaseLoader

/**
 * Asks a payment's authorization status; the mapper turns the query's data into the payment or the API's error.
 */
class PaymentAuthorizationStatusRequest(
    operation: Operation<AuthorizationStatusQuery.Data>,
    mapper: (AuthorizationStatusQuery.Data) -> Either<ApiError, PaymentModel>?,
    cacheFirst: Boolean,
) : BaseLoader<Either<ApiError, PaymentModel>, AuthorizationStatusQuery.Data>(operation, { data, _ -> mapper(data) }, cacheFirst)
