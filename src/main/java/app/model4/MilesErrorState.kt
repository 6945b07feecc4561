/*
 * Lists two error states, NOT_OPTED_IN and AUTHENTICATION_REQUIRED, each keeping its wire string;
 * UNKNOWN__ is not in the declared list.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class MilesErrorState(
  val rawValue: String,
) {
  NOT_OPTED_IN("NOT_OPTED_IN"),
  AUTHENTICATION_REQUIRED("AUTHENTICATION_REQUIRED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type =
        EnumType("MilesErrorState", listOf("NOT_OPTED_IN", "AUTHENTICATION_REQUIRED"))
  }
}
