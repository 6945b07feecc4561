/*
 * The result of an add is either a single shared success object or an error with an optional API
 * error and reason.
 */
package app.results

import app.util.result.ApiError

public sealed interface ProductAddResult {
  public data object Success : ProductAddResult
  public data class Error(
    val error: ApiError? = null,
    val errorReason: String? = null,
  ) : ProductAddResult
}
