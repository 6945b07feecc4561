/*
 * Models the load state of a paged list: states without data, a terminal empty result, and states
 * that keep loaded PagingData while idle, loading or failed.
 */
package app.paging

public sealed interface PagingResult<out T, out Error> {

  /**
   * Only DataState variants carry data; every other state gives null.
   */
  public val dataOrNull: PagingData<T>?
    get() = (this as? DataState<T, *>)?.data

  /**
   * appendPage produces this when a page with no items arrives before any data exists.
   */
  public data object EmptyResult : PagingResult<Nothing, Nothing>

  public sealed interface NonDataState<Error> : PagingResult<Nothing, Error> {
    public data object Idle : NonDataState<Nothing>

    public data object Loading : NonDataState<Nothing>

    public data class Error<Error : Any>(val error: Error) : NonDataState<Error>
  }

  public sealed class DataState<T, E>(
    public open val data: PagingData<T>,
  ) : PagingResult<T, E> {

    public data class Idle<T, E>(override val data: PagingData<T>) : DataState<T, E>(data)

    public data class Loading<T, E>(override val data: PagingData<T>) : DataState<T, E>(data)

    public data class Error<T, E : Any>(override val data: PagingData<T>, public val error: E) :
      DataState<T, E>(data)
  }
}
