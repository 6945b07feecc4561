package app.model4

import com.apollographql.apollo3.api.EnumType

/**
 *  The type of the ContentZalbeBexHeader component.
 */
public enum class ContentZalbeBexHeaderType(
  public val rawValue: String,
) {
  /**
   *  Brand header.
   */
  BRANDHEADER("BRANDHEADER"),
  /**
   *  Marketing header.
   */
  MARKETINGHEADER("MARKETINGHEADER"),
  /**
   *  Shop header.
   */
  SHOPHEADER("SHOPHEADER"),
  /**
   *  Brand header.
   */
  BRAND_HEADER("BRAND_HEADER"),
  /**
   *  Marketing header.
   */
  MARKETING_HEADER("MARKETING_HEADER"),
  /**
   *  Shop header.
   */
  SHOP_HEADER("SHOP_HEADER"),
  /**
   * Has no entry in the type list, unlike the six header values above.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Both spellings of each header appear here, so all six raw values are declared schema values.
     */
    private val type = EnumType("ContentZalbeBexHeaderType", listOf("BRANDHEADER","MARKETINGHEADER","SHOPHEADER","BRAND_HEADER","MARKETING_HEADER","SHOP_HEADER"))
  }
}
