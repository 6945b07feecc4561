package app.model4

import com.apollographql.apollo3.api.EnumType

/**
 *  Content form dropdown render type.
 */
public enum class ContentFormDropdownRenderType(
  public val rawValue: String,
) {
  /**
   *  A dropdown component is rendered.
   */
  DROPDOWN("DROPDOWN"),
  /**
   *  A form of radiobuttons is rendered.
   */
  RADIOBUTTONS("RADIOBUTTONS"),
  /**
   * Excluded from the declared list, which names only DROPDOWN and RADIOBUTTONS.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Two declared values; UNKNOWN__ is the third enum member but not listed.
     */
    private val type = EnumType("ContentFormDropdownRenderType", listOf("DROPDOWN","RADIOBUTTONS"))
  }
}
