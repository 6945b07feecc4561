/*
 * Specialises BaseLoader for UpdateDebitCardAliasMutation data with a Result<ApiError?, Unit>
 * output. ResultMapperA maps the same data type, but its return type is Result<ApiError, Unit>.
 */
package app.paging2

import app.graphql3.UpdateDebitCardAliasMutation
import app.util.result.ApiError
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import result.Result2 as Result

class ResultUnitPagingFactory(
  apolloClient: Operation<UpdateDebitCardAliasMutation.Data>,
  sessionManager: Function2<UpdateDebitCardAliasMutation.Data, List<com.apollographql.apollo3.api.Error>, Result<ApiError?, Unit>?>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<Result<ApiError?, Unit>, UpdateDebitCardAliasMutation.Data>(
  apolloClient, sessionManager, networkClient, experience
)
