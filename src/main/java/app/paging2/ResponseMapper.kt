/*
 * Builds an EnrollmentResponse.Failure from an enrollment mutation payload. It copies the token
 * reference and the push receipt, and takes the response code as its raw value.
 */
package app.paging2

import app.graphql3.EnrollDebitCardMutation
import app.model4.PaymentsTokenOnboardingResponseCode
import payment.model.EnrollmentResponse
import payment.model.ReturnStatus

// Falls back to the ERROR response code when the onboarding result carries none.
fun mapResult(
  result: EnrollDebitCardMutation.PaymentsOnboardDCTToken,
  response: ReturnStatus
): EnrollmentResponse.Failure {
  // Because of the safe calls, this reference and the receipt both stay null when onboardingResult
  // is null.
  val externalTokenReference = result.onboardingResult?.externalTokenReference
  val pushAccountReceipt = result.onboardingResult?.pushAccountReceipt
  val onboardingResponseCode = result.onboardingResult?.responseCode?.rawValue
    ?: PaymentsTokenOnboardingResponseCode.ERROR.rawValue
  // The given ReturnStatus goes into the failure unchanged, as its first argument.
  return EnrollmentResponse.Failure(
    response,
    externalTokenReference,
    pushAccountReceipt,
    onboardingResponseCode,
  )
}
