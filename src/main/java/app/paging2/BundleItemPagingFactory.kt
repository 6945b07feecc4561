/*
 * Fixes BaseLoader's type arguments for DeleteDebitCardMutation data, which is mapped to a
 * ReservationResult. The class adds no members of its own.
 */
package app.paging2

import app.graphql3.DeleteDebitCardMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import payment.model.ReservationResult

/**
 * The four constructor arguments go to BaseLoader in the same order. The mapper may return null,
 * but the type argument given to BaseLoader is the non-null ReservationResult.
 */
class BundleItemPagingFactory(
  apolloClient: Operation<DeleteDebitCardMutation.DeleteDebitCardData>,
  sessionManager: Function2<DeleteDebitCardMutation.DeleteDebitCardData, List<com.apollographql.apollo3.api.Error>, ReservationResult?>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<ReservationResult, DeleteDebitCardMutation.DeleteDebitCardData>(
  apolloClient, sessionManager, networkClient, experience
)
