package app.model4

import app.graphql.runtime.EnumTypeDef

enum class StoresType(val rawValue: String) {
  REGULAR("REGULAR"),
  TOGO("TOGO"),
  UNKNOWN("UNKNOWN"),
  XL("XL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN is a real schema value and stays in the list. UNKNOWN__ does not.
     */
    val type: EnumTypeDef = EnumTypeDef("StoresType",
        listOf("REGULAR", "TOGO", "UNKNOWN", "XL")
        )
  }
}
