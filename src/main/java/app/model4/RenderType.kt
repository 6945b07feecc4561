/*
 * Lists render styles, each storing its wire string in rawValue.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class RenderType(
  val rawValue: String,
) {
  MARKETING_CAROUSEL("MARKETING_CAROUSEL"),
  SUPERSHOPS("SUPERSHOPS"),
  /**
   * UNKNOWN is a real declared value and is distinct from the UNKNOWN__ fallback below it.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type = EnumType("RenderType", listOf("MARKETING_CAROUSEL", "SUPERSHOPS",
        "UNKNOWN"))
  }
}
