package app.paging

import app.paging.PagingResult.DataState

/**
 * Replaces the items a result holds, keeping its state and keys; the new items stand as one page.
 * A result without data is returned as it is.
 */
public fun <T, E> PagingResult<T, E>.transformItems(transform: (List<T>) -> List<T>): PagingResult<T, E> =
  when (this) {
    is DataState.Idle -> copy(data = data.withItems(transform(data.data)))
    is DataState.Loading -> copy(data = data.withItems(transform(data.data)))
    is DataState.Error<T, *> -> DataState.Error(data.withItems(transform(data.data)), error) as PagingResult<T, E>
    else -> this
  }

private fun <T> PagingData<T>.withItems(items: List<T>): PagingData<T> = copy(pages = listOf(items))
