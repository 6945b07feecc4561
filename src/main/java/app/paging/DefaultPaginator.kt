/*
 * Loads one page per call: onLoadStarted runs first, then the request's result goes to onSuccess
 * or onError.
 */
package app.paging

public class DefaultPaginator<T, Response : PageResponse<T>>(
  private val onLoadStarted: () -> Unit,
  private val doRequest: suspend (Int) -> Result<Response>,
  private val onSuccess: suspend (data: Response) -> Unit,
  private val onError: suspend (e: Throwable) -> Unit,
) {

  public suspend fun loadNextItems(page: Int) {
    onLoadStarted()
    // Only one of the two callbacks runs for a given result.
    doRequest(page)
      .onSuccess { response -> onSuccess(response) }
      .onFailure { error -> onError(error) }
  }
}
