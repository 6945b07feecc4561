/*
 * The result of a load is either a single shared success object or an error whose two details may
 * both be null.
 */
package app.results

import app.util.result.ApiError

public sealed interface ProductLoadResult {
  public data object Success : ProductLoadResult
  public data class Error(
    val error: ApiError? = null,
    val errorReason: String? = null,
  ) : ProductLoadResult
}
