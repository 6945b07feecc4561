package app.payments.request

import app.graphql3.UpdateSelectedDebitCardMutation
import app.util.result.ApiError
import arrow.core.Either
import com.apollographql.apollo3.api.Operation
import graphql.BaseLoader

/**
 * Makes a debit card the member's default; the mapper answers whether the update succeeded.
 */
class SelectDebitCardRequest(
    operation: Operation<UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData>,
    mapper: (UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData) -> Either<ApiError, Unit>?,
    cacheFirst: Boolean,
) : BaseLoader<Either<ApiError, Unit>, UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData>(operation, { data, _ -> mapper(data) }, cacheFirst)
