package app.paging

/**
 * The pages loaded so far with the keys of the newest response: another page exists while prevKey
 * is below nextKey (PagingStateOps.nextKey).
 */
public data class PagingData<out T>(
  public val prevKey: Int,
  public val nextKey: Int,
  public val pages: List<List<T>>,
) {
  /** The items of all pages loaded so far, in page order. */
  public val data: List<T> get() = pages.flatten()

  /** The loaded items (as [data]). */
  public val items: List<T> get() = data

  /** How many items are loaded. */
  public val totalCount: Int get() = data.size
}
