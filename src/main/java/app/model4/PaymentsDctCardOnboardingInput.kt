/*
 * Onboarding input: cardAlias may be absent, and pushAccountReceipts is required but may be empty.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

data class PaymentsDctCardOnboardingInput(
  val cardAlias: Optional<String>,
  val pushAccountReceipts: List<String>
)
