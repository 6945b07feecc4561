/*
 * Loads a page through a request that returns Result2, calling onLoadStarted first and then
 * onSuccess with the Success value or onError with the Failure error.
 */
package app.paging

import result.Result2

public class EitherPaginator<T, E, Response : PageResponse<T>>(
  private val onLoadStarted: () -> Unit,
  private val doRequest: suspend (Int) -> Result2<E, Response>,
  private val onSuccess: suspend (data: Response) -> Unit,
  private val onError: suspend (e: E) -> Unit,
) {

  public suspend fun loadNextItems(page: Int) {
    onLoadStarted()
    when (val r = doRequest(page)) {
      is Result2.Success -> {
        onSuccess(r.value)
      }
      is Result2.Failure -> {
        onError(r.error)
      }
    }
  }
}
