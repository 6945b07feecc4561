package app.model4

import app.graphql.runtime.EnumTypeDef

enum class CommunicationConsentChannel(
  val rawValue: String,
) {
  PUSH("PUSH"),
  EMAIL("EMAIL"),
  /**
   * Client-only fallback; the schema list holds just PUSH and EMAIL.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type =
        EnumTypeDef("CommunicationConsentChannel", listOf("PUSH", "EMAIL"))
  }
}
