package app.paging2

import app.graphql3.EnrollDebitCardMutation
import graphql.BaseLoader
import kotlin.jvm.functions.Function2
import payment.model.EnrollmentResponse

/**
 * Loader producing a nullable EnrollmentResponse from EnrollDebitCardMutation data; arguments are
 * passed to BaseLoader unchanged.
 */
class DetailPagingFactory(
  apolloClient: ContentTypes,
  sessionManager: Function2<*, *, *>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<EnrollmentResponse?, EnrollDebitCardMutation.EnrollDebitCardData>(
  apolloClient, sessionManager, networkClient, experience
)
