package app.model4

import com.apollographql.apollo3.api.EnumType

/**
 *  Sort order of a product search.
 */
public enum class SearchProductsSortType(
  public val rawValue: String,
) {
  /**
   *  Sort based on relevance.
   */
  RELEVANCE("RELEVANCE"),
  /**
   *  Sort based on price low to high.
   */
  PRICE_LOW_HIGH("PRICE_LOW_HIGH"),
  /**
   *  Sort based on price high to low.
   */
  PRICE_HIGH_LOW("PRICE_HIGH_LOW"),
  /**
   *  Sort based on healthiness. Nutri-Score A at top down to E.
   */
  NUTRI_SCORE_A_E("NUTRI_SCORE_A_E"),
  /**
   * Absent from the declared sort types; only the four named orders are listed.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Four declared sort orders, in the same sequence as the enum entries above.
     */
    private val type = EnumType("SearchProductsSortType", listOf("RELEVANCE","PRICE_LOW_HIGH","PRICE_HIGH_LOW","NUTRI_SCORE_A_E"))
  }
}
