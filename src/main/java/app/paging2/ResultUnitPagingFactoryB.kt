/*
 * Specialises BaseLoader for UpdateSelectedDebitCardMutation data with a payload-free Result
 * output, mirroring ResultUnitPagingFactory. ResultMapperB maps the same data type.
 */
package app.paging2

import app.graphql3.UpdateSelectedDebitCardMutation
import app.util.result.ApiError
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import result.Result2 as Result

/**
 * Constructor arguments are passed to BaseLoader unchanged and in order.
 */
class ResultUnitPagingFactoryB(
  apolloClient: Operation<UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData>,
  sessionManager: Function2<UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData, List<com.apollographql.apollo3.api.Error>, Result<ApiError?, Unit>?>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<Result<ApiError?, Unit>, UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData>(
  apolloClient, sessionManager, networkClient, experience
)
