/*
 * Specialises BaseLoader for EnrollDebitCardMutation data, which is mapped to an
 * EnrollmentResponse. It only supplies type arguments and forwards its four constructor arguments.
 */
package app.paging2

import app.graphql3.EnrollDebitCardMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import payment.model.EnrollmentResponse

/**
 * Unlike the other loaders here, the result type argument is itself nullable, matching the
 * mapper's EnrollmentResponse? return type.
 */
class DetailPagingFactory(
  apolloClient: Operation<EnrollDebitCardMutation.EnrollDebitCardData>,
  sessionManager: Function2<EnrollDebitCardMutation.EnrollDebitCardData, List<com.apollographql.apollo3.api.Error>, EnrollmentResponse?>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<EnrollmentResponse?, EnrollDebitCardMutation.EnrollDebitCardData>(
  apolloClient, sessionManager, networkClient, experience
)
