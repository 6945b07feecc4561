package app.paging2

import app.graphql3.DeleteDebitCardMutation
import graphql.BaseLoader
import kotlin.jvm.functions.Function2
import payment.model.ReservationResult

/**
 * Loader producing a ReservationResult from DeleteDebitCardMutation data; arguments are passed to
 * BaseLoader unchanged.
 */
class BundleItemPagingFactory(
  apolloClient: ContentTypes,
  sessionManager: Function2<*, *, *>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<ReservationResult, DeleteDebitCardMutation.DeleteDebitCardData>(
  apolloClient, sessionManager, networkClient, experience
)
