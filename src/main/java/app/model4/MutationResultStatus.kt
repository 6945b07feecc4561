/*
 * Gives the outcome of a mutation as FAILED, PARTIAL or SUCCESS.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class MutationResultStatus(
  val rawValue: String,
) {
  FAILED("FAILED"),
  PARTIAL("PARTIAL"),
  SUCCESS("SUCCESS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Matches rawValue exactly, so a lowercase "success" or any unlisted string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MutationResultStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    private val type = EnumType("MutationResultStatus", listOf("FAILED", "PARTIAL", "SUCCESS"))
  }
}
