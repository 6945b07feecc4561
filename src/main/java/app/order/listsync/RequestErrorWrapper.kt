/*
 * Wraps an ApiError as the Left value of order lookups; toString prints it under the name
 * RequestError.
 */
package app.order.listsync

import app.util.result.ApiError

internal data class RequestErrorWrapper(val requestError: ApiError) {
    override fun toString(): String = "RequestError(requestError=$requestError)"
}
