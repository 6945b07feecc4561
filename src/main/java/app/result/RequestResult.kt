package app.result

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

/**
 * A Result2 holding an Apollo request, shaped like PendingRequestResult.
 */
class RequestResult<D : Operation.Data>(
    val request: ApolloRequest<D>
) : Result2
