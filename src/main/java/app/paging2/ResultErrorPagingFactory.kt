/*
 * Specialises BaseLoader for AuthorizationStatusQuery data. The mapper turns that data and the
 * GraphQL error list into a Result that holds either a PaymentModel or a nullable ApiError.
 */
package app.paging2

import app.graphql3.AuthorizationStatusQuery
import app.util.result.ApiError
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import result.Result2 as Result
import payment.model.PaymentModel

class ResultErrorPagingFactory(
  apolloClient: Operation<AuthorizationStatusQuery.Data>,
  sessionManager: Function2<AuthorizationStatusQuery.Data, List<com.apollographql.apollo3.api.Error>, Result<ApiError?, PaymentModel>?>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<Result<ApiError?, PaymentModel>, AuthorizationStatusQuery.Data>(
  apolloClient, sessionManager, networkClient, experience
)
