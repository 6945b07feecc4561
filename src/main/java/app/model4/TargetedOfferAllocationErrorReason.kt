/*
 * Reasons a targeted offer allocation can fail, mirrored from a schema enum, plus a client-only
 * UNKNOWN__ constant.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class TargetedOfferAllocationErrorReason(val rawValue: String) {
  NOT_ENOUGH_POINTS("NOT_ENOUGH_POINTS"),
  NOT_OPTED_IN("NOT_OPTED_IN"),
  NO_OFFER_AVAILABLE("NO_OFFER_AVAILABLE"),
  NO_CHALLENGE_PROVIDED("NO_CHALLENGE_PROVIDED"),
  WRONG_CHALLENGE_ANSWER("WRONG_CHALLENGE_ANSWER"),
  CHALLENGE_MISMATCH("CHALLENGE_MISMATCH"),
  /**
   * UNKNOWN is a real schema value and is distinct from UNKNOWN__, which the schema list does not
   * include.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type =
        EnumType(name = "TargetedOfferAllocationErrorReason", values =
        listOf("NOT_ENOUGH_POINTS", "NOT_OPTED_IN", "NO_OFFER_AVAILABLE", "NO_CHALLENGE_PROVIDED", "WRONG_CHALLENGE_ANSWER", "CHALLENGE_MISMATCH", "UNKNOWN"))
  }
}
