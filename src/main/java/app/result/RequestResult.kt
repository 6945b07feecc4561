package app.result

import app.graphql.runtime.ContentRequest
import com.apollographql.apollo3.api.Operation

/**
 * Wraps a request to be issued; D ties it to its operation data type.
 */
class RequestResult<D : Operation.Data>(
    val request: ContentRequest<D>
) : Result2
