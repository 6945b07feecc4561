package app.paging

/**
 * The pages loaded so far with the keys around them (issue 7: written from PagingResult and PagingStateOps, which
 * build it from a page response and read it): another page exists while prevKey is below nextKey.
 */
public data class PagingData<out T>(
  public val prevKey: Int,
  public val nextKey: Int,
  public val pages: List<List<T>>,
)
