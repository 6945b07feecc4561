/*
 * Maps media block type strings to enum constants, using UNKNOWN__ for any string outside the
 * listed image, YouTube and SelnoRix values.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

public enum class ContentMediaBlockType(
  public val rawValue: String,
) {
  /**
   *  An image.
   */
  IMAGE("IMAGE"),
  /**
   *  A YouTube.
   */
  YOUTUBE("YOUTUBE"),
  /**
   *  A SelnoRix.
   */
  SELNORIX("SELNORIX"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Scans every constant for an exact, case-sensitive rawValue match, so "image" matches nothing
     * and falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ContentMediaBlockType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    private val type = EnumType("ContentMediaBlockType", listOf("IMAGE","YOUTUBE","SELNORIX"))
  }
}
