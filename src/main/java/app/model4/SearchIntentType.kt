package app.model4

import com.apollographql.apollo3.api.EnumType

/**
 *  The type of intent of a search.
 */
public enum class SearchIntentType(
  public val rawValue: String,
) {
  /**
   *  Search for products.
   */
  BROWSE("BROWSE"),
  /**
   *  Search within previous online orders.
   */
  ONLINE("ONLINE"),
  /**
   *  Search within the results of an order originated from a physical retail store
   */
  STORE("STORE"),
  /**
   * Not in the type list below; only BROWSE, ONLINE and STORE are declared.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Order of this list matches the declaration order of the enum entries.
     */
    private val type = EnumType("SearchIntentType", listOf("BROWSE","ONLINE","STORE"))
  }
}
