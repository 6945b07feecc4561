package app.model4

import com.apollographql.apollo3.api.Optional

/**
 *  Input of a product search: the query, the sort type and the search input.
 */
public data class SearchProductsInput(
  public val query: String,
  public val sortType: Optional<SearchProductsSortType?>,
  public val searchInput: Optional<SearchInput?>,
)
