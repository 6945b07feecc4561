/*
 * Error type for taxonomy requests; its only case wraps an ApiError.
 */
package taxonomy.data

import app.util.result.ApiError

sealed interface TaxonomyRequestError {
    data class NetworkRequestError(val commonRequestError: ApiError) : TaxonomyRequestError
}
