package app.model4

import app.graphql.runtime.EnumTypeDef

enum class MutationResultStatus(
  val rawValue: String,
) {
  FAILED("FAILED"),
  PARTIAL("PARTIAL"),
  SUCCESS("SUCCESS"),
  /**
   * Fallback for statuses outside FAILED, PARTIAL and SUCCESS in the schema list.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type = EnumTypeDef("MutationResultStatus", listOf("FAILED", "PARTIAL", "SUCCESS"))
  }
}
