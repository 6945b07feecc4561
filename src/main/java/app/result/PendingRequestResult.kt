package app.result

import app.graphql.runtime.ContentRequest
import com.apollographql.apollo3.api.Operation

/**
 * Same shape as RequestResult, kept as a separate type to mark a pending request.
 */
class PendingRequestResult<D : Operation.Data>(
    val request: ContentRequest<D>
) : Result2
