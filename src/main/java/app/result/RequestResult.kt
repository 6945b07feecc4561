package app.result

import app.graphql.runtime.ContentRequest
import app.graphql.runtime.ContentTypes

/**
 * Wraps a request to be issued; D ties it to its operation data type.
 */
class RequestResult<D : ContentTypes.OperationData>(
    val request: ContentRequest<D>
) : Result2
