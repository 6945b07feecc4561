package app.payments.request

import app.graphql3.UpdateDebitCardAliasMutation
import app.util.result.ApiError
import arrow.core.Either
import com.apollographql.apollo3.api.Operation
import graphql.BaseLoader

/**
 * Renames a debit card; the mapper answers whether the update succeeded.
 */
class UpdateDebitCardAliasRequest(
    operation: Operation<UpdateDebitCardAliasMutation.Data>,
    mapper: (UpdateDebitCardAliasMutation.Data) -> Either<ApiError, Unit>?,
    cacheFirst: Boolean,
) : BaseLoader<Either<ApiError, Unit>, UpdateDebitCardAliasMutation.Data>(operation, { data, _ -> mapper(data) }, cacheFirst)
