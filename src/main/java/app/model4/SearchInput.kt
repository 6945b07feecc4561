package app.model4

import com.apollographql.apollo3.api.Optional

/**
 *  Search Input type is used to send a search request with search intent and facets.
 */
public data class SearchInput(
  /**
   *  One or more facets can be chosen to filter the search results.
   */
  public val facets: Optional<List<SearchFacetInput>?> = Optional.Absent,
  /**
   *  The intent of the search.
   */
  public val intent: Optional<SearchIntentInput?> = Optional.Absent,
  /**
   *  The pagination options of the search results.
   */
  public val page: Optional<PageInput?> = Optional.Absent,
)
