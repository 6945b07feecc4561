/*
 * One fetched page of items, plus the keys that appendPage copies into PagingData.
 */
package app.paging

public open class PageResponse<T>(
  public open val prevKey: Int,
  public open val nextKey: Int,
  public open val items: List<T>,
)
