/*
 * Lists the kinds of article block, each keeping its wire string in rawValue.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class ContentArticleBlockType(
  val rawValue: String,
) {
  PARAGRAPH("PARAGRAPH"),
  BUTTONS("BUTTONS"),
  MEDIA("MEDIA"),
  QUOTE("QUOTE"),
  TABLE("TABLE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Scans every constant for an exact, case-sensitive match, so an unmatched string such as
     * "paragraph" yields UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ContentArticleBlockType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    private val type =
        EnumType("ContentArticleBlockType", listOf("PARAGRAPH", "BUTTONS", "MEDIA", "QUOTE",
        "TABLE"))
  }
}
