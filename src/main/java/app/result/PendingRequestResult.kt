package app.result

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

/**
 * A Result2 holding an Apollo request for operation data D.
 */
class PendingRequestResult<D : Operation.Data>(
    val request: ApolloRequest<D>
) : Result2
