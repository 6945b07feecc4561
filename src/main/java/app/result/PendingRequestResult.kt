package app.result

import app.graphql.runtime.ContentRequest
import app.graphql.runtime.ContentTypes

/**
 * Same shape as RequestResult, kept as a separate type to mark a pending request.
 */
class PendingRequestResult<D : ContentTypes.OperationData>(
    val request: ContentRequest<D>
) : Result2
