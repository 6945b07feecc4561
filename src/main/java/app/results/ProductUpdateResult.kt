/*
 * The result of an update is either a success object or an error carrying an optional API error
 * and reason.
 */
package app.results

import app.util.result.ApiError

public sealed interface ProductUpdateResult {
  public data object Success : ProductUpdateResult
  public data class Error(
    val error: ApiError? = null,
    val errorReason: String? = null,
  ) : ProductUpdateResult
}
