package app.paging2

import app.graphql3.UpdateSelectedDebitCardMutation
import app.util.result.ApiError
import graphql.BaseLoader
import result.Result2 as Result
import kotlin.jvm.functions.Function2

/**
 * Loader whose result is a Result with a nullable ApiError and no payload, fed by
 * UpdateSelectedDebitCardMutation data.
 */
class ResultUnitPagingFactoryB(
  apolloClient: ContentTypes,
  sessionManager: Function2<*, *, *>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<Result<ApiError?, Unit>, UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData>(
  apolloClient, sessionManager, networkClient, experience
)
