/*
 * Specialises BaseLoader for AuthorizePaymentMutation data. Its Result<ApiError?, PaymentModel>
 * output is the same as ResultErrorPagingFactory's, so both loaders yield PaymentModel results
 * from different operations.
 */
package app.paging2

import app.graphql3.AuthorizePaymentMutation
import app.util.result.ApiError
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import result.Result2 as Result
import payment.model.PaymentModel

/**
 * Result here is the Result2 type, imported under an alias.
 */
class ResultErrorPagingFactoryB(
  apolloClient: Operation<AuthorizePaymentMutation.AuthorizePaymentData>,
  sessionManager: Function2<AuthorizePaymentMutation.AuthorizePaymentData, List<com.apollographql.apollo3.api.Error>, Result<ApiError?, PaymentModel>?>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<Result<ApiError?, PaymentModel>, AuthorizePaymentMutation.AuthorizePaymentData>(
  apolloClient, sessionManager, networkClient, experience
)
