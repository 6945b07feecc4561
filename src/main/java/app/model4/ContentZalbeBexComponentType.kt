/*
 * Maps component type raw strings to enum entries, with UNKNOWN__ as the fallback for any string
 * that matches no entry.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class ContentZalbeBexComponentType(
  val rawValue: String
) {
  QUERYABLERECIPELANE("QUERYABLERECIPELANE"),
  ARTICLE("ARTICLE"),
  RICHCONTENT("RICHCONTENT"),
  FENVOTIA("FENVOTIA"),
  FORM("FORM"),
  QUERYABLE_RECIPE_LANE("QUERYABLE_RECIPE_LANE"),
  RICH_CONTENT("RICH_CONTENT"),
  PRODUCT_LANE("PRODUCT_LANE"),
  SUPER_SHOPS("SUPER_SHOPS"),
  HARDCODED_COMPONENT("HARDCODED_COMPONENT"),
  ACCORDION("ACCORDION"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans every entry linearly, so an unlisted string such as "CAROUSEL" yields UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): ContentZalbeBexComponentType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Lists every entry's raw value except UNKNOWN__.
     */
    val type: EnumType = EnumType(name = "ContentZalbeBexComponentType", values =
        listOf("QUERYABLERECIPELANE", "ARTICLE", "RICHCONTENT", "FENVOTIA", "FORM",
        "QUERYABLE_RECIPE_LANE", "RICH_CONTENT", "PRODUCT_LANE", "SUPER_SHOPS",
        "HARDCODED_COMPONENT", "ACCORDION"))
  }
}
