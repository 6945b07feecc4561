/*
 * The result of a remove is either a success object or an error with an optional API error and
 * reason text.
 */
package app.results

import app.util.result.ApiError

public sealed interface ProductRemoveResult {
  public data object Success : ProductRemoveResult
  public data class Error(
    val error: ApiError? = null,
    val errorReason: String? = null,
  ) : ProductRemoveResult
}
