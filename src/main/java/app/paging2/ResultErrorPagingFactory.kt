package app.paging2

import app.graphql3.AuthorizationStatusQuery
import app.util.result.ApiError
import graphql.BaseLoader
import result.Result2 as Result
import kotlin.jvm.functions.Function2
import payment.model.PaymentModel

/**
 * Loader whose result is a Result with a nullable ApiError and a PaymentModel, fed by
 * AuthorizationStatusQuery data; all arguments go straight to BaseLoader.
 */
class ResultErrorPagingFactory(
  apolloClient: ContentTypes,
  sessionManager: Function2<*, *, *>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<Result<ApiError?, PaymentModel>, AuthorizationStatusQuery.Data>(
  apolloClient, sessionManager, networkClient, experience
)
