package app.model4

import app.graphql.runtime.EnumTypeDef

enum class MilesErrorState(
  val rawValue: String,
) {
  NOT_OPTED_IN("NOT_OPTED_IN"),
  AUTHENTICATION_REQUIRED("AUTHENTICATION_REQUIRED"),
  /**
   * Client-only fallback for error states the schema list below does not name.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type =
        EnumTypeDef("MilesErrorState", listOf("NOT_OPTED_IN", "AUTHENTICATION_REQUIRED"))
  }
}
