package app.payments.request

import app.graphql3.EnrollDebitCardMutation
import com.apollographql.apollo3.api.Operation
import graphql.BaseLoader

/**
 * Enrolls a debit card; the mapper answers the new card's id, null when the answer holds no card.
 */
class EnrollDebitCardRequest(
    operation: Operation<EnrollDebitCardMutation.EnrollDebitCardData>,
    mapper: (EnrollDebitCardMutation.EnrollDebitCardData) -> String?,
    cacheFirst: Boolean,
) : BaseLoader<String, EnrollDebitCardMutation.EnrollDebitCardData>(operation, { data, _ -> mapper(data) }, cacheFirst)
