/*
 * Lists document kinds for targeted content; this enum has no safeValueOf, so only rawValue ties
 * each constant to its string.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class ContentBaseTargetedContentCMSDocumentType(
  val rawValue: String,
) {
  MOBILE_PAGE_TEMPLATE("MOBILE_PAGE_TEMPLATE"),
  PAGE_ENTRIES("PAGE_ENTRIES"),
  PROPOSITION_HEADER("PROPOSITION_HEADER"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Declares the three known values and leaves UNKNOWN__ out.
     */
    private val type =
        EnumType("ContentBaseTargetedContentCMSDocumentType", listOf("MOBILE_PAGE_TEMPLATE",
        "PAGE_ENTRIES", "PROPOSITION_HEADER"))
  }
}
