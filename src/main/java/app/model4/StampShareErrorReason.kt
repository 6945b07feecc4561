/*
 * Lists the reasons a stamp share can fail.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class StampShareErrorReason(val rawValue: String) {
  CANNOT_SELF_SHARE("CANNOT_SELF_SHARE"),
  LINK_CONSUMED("LINK_CONSUMED"),
  LINK_EXPIRED("LINK_EXPIRED"),
  LINK_NOT_FOUND("LINK_NOT_FOUND"),
  NOT_ENOUGH_STAMPS("NOT_ENOUGH_STAMPS"),
  SHARING_NOT_ALLOWED("SHARING_NOT_ALLOWED"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN is a real schema value and is listed here, while UNKNOWN__ is a separate constant
     * that is not. The two must not be confused. There is no safeValueOf for this type.
     */
    val type: EnumType =
        EnumType("StampShareErrorReason", listOf("CANNOT_SELF_SHARE",
        "LINK_CONSUMED", "LINK_EXPIRED",
        "LINK_NOT_FOUND", "NOT_ENOUGH_STAMPS",
        "SHARING_NOT_ALLOWED", "UNKNOWN")
        )
  }
}
