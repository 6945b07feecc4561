/*
 * Lists component kinds, keeping the joined and the underscored spellings as separate constants.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class ContentBaseMobileCMSComponentType(
  val rawValue: String,
) {
  PAGEENTRIES("PAGEENTRIES"),
  PROPOSITIONHEADER("PROPOSITIONHEADER"),
  PAGE_ENTRIES("PAGE_ENTRIES"),
  PROPOSITION_HEADER("PROPOSITION_HEADER"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Matches rawValue exactly, so "PAGEENTRIES" returns PAGEENTRIES and "PAGE_ENTRIES" returns
     * PAGE_ENTRIES; any other string falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ContentBaseMobileCMSComponentType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    private val type =
        EnumType("ContentBaseMobileCMSComponentType", listOf("PAGEENTRIES", "PROPOSITIONHEADER",
        "PAGE_ENTRIES", "PROPOSITION_HEADER"))
  }
}
