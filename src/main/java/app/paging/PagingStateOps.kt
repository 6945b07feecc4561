/*
 * Derives new PagingResult states from the current one: toLoading, withError and appendPage return
 * a replacement state, while nextKey and the item checks only read it. Every transition out of a
 * DataState keeps its PagingData, so loaded pages survive loading and errors.
 */
package app.paging

import app.paging.PagingResult.DataState
import app.paging.PagingResult.EmptyResult
import app.paging.PagingResult.NonDataState

public interface PagingStateOps<out T : Any, out E, ResponseItem, Response : PageResponse<ResponseItem>> {

  /**
   * True only for an idle DataState whose page at this index exists and holds a matching item;
   * loading and error states give false even when they carry data.
   */
  public fun PagingResult<@UnsafeVariance T, @UnsafeVariance E>.matchesInPage(
    page: Int,
    predicate: (item: @UnsafeVariance T) -> Boolean,
  ): Boolean =
    this is DataState.Idle && data.pages.getOrNull(page)?.any(predicate) == true

  public fun PagingResult<@UnsafeVariance T, @UnsafeVariance E>.containsItem(
    item: @UnsafeVariance T,
    page: Int,
  ): Boolean =
    matchesInPage(page) { it == item }

  // Key of the page to load next: 0 before any data, null once no further page exists.
  public fun <T, E> PagingResult<T, E>.nextKey(): Int? =
    when (this) {
      is NonDataState<*> -> 0
      is DataState<*, *> -> if (data.prevKey < data.nextKey) data.prevKey + 1 else null
      // For a DataState with prevKey 2 and nextKey 3, the branch above returns 3; when prevKey is
      // not below nextKey, it returns null.
      EmptyResult -> null
    }

  public fun <T, E : Any> PagingResult<T, E>.withError(error: E): PagingResult<T, E> =
    when (this) {
      is NonDataState<*> -> NonDataState.Error(error)
      EmptyResult -> NonDataState.Error(error)
      is DataState<T, *> -> DataState.Error(data, error)
    }

  public fun <T, E> PagingResult<T, E>.toLoading(): PagingResult<T, E> =
    when (this) {
      is NonDataState<*> -> NonDataState.Loading
      EmptyResult -> NonDataState.Loading
      is DataState<T, *> -> DataState.Loading(data)
    }

  /**
   * The new keys always come from the response, and appendData decides how the new items join the
   * existing page list.
   */
  public fun <T, E> PagingResult<T, E>.appendPage(
    response: PageResponse<T>,
    appendData: (List<List<T>>, List<T>) -> List<List<T>>,
  ): PagingResult<T, E> =
    when (val curResult = this) {
      is NonDataState<*> ->
        if (response.items.isEmpty()) {
          EmptyResult
        } else {
          DataState.Idle(
            PagingData(
              prevKey = response.prevKey,
              nextKey = response.nextKey,
              pages = appendData(emptyList(), response.items),
            ),
          )
        }
      EmptyResult ->
        if (response.items.isEmpty()) {
          EmptyResult
        } else {
          DataState.Idle(
            PagingData(
              prevKey = response.prevKey,
              nextKey = response.nextKey,
              pages = appendData(emptyList(), response.items),
            ),
          )
        }
      is DataState<T, *> -> {
        // Unlike the branches above, an empty response still yields Idle here, so loaded data
        // never turns into EmptyResult.
        val newPagingData = PagingData(
          prevKey = response.prevKey,
          nextKey = response.nextKey,
          pages = appendData(curResult.data.pages, response.items),
        )
        DataState.Idle(newPagingData)
      }
    }
}
