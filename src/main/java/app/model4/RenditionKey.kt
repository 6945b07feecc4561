/*
 * Lists image rendition keys, the fixed-size D codes and the letter sizes XXS to XL, each mapped
 * to its wire string.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class RenditionKey(
  val rawValue: String,
) {
  /**
   * The constant order here matches the declared list below, and safeValueOf checks the constants
   * in this order.
   */
  D256X256_PNG("D256X256_PNG"),
  D210X118("D210X118"),
  D220X162("D220X162"),
  D302X220("D302X220"),
  D420X236("D420X236"),
  D440X324("D440X324"),
  D445X297("D445X297"),
  D612X450("D612X450"),
  D680X320("D680X320"),
  D890X594("D890X594"),
  D1024X576("D1024X576"),
  D1024X748("D1024X748"),
  D1224X900("D1224X900"),
  D1600X560("D1600X560"),
  D1920X1080("D1920X1080"),
  D2048X1152("D2048X1152"),
  D2048X1496("D2048X1496"),
  /**
   * Letter sizes are names only; this code attaches no dimensions to them.
   */
  XXS("XXS"),
  XS("XS"),
  S("S"),
  M("M"),
  L("L"),
  XL("XL"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Scans all constants for an exact match, so a lowercase "d210x118" gives UNKNOWN__, as does
     * any key that is not listed.
     */
    fun safeValueOf(rawValue: String): RenditionKey = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    private val type = EnumType("RenditionKey", listOf("D256X256_PNG", "D210X118", "D220X162",
        "D302X220", "D420X236", "D440X324", "D445X297", "D612X450", "D680X320", "D890X594", "D1024X576",
        "D1024X748", "D1224X900", "D1600X560", "D1920X1080", "D2048X1152", "D2048X1496", "XXS", "XS", "S",
        "M", "L", "XL"))
  }
}
