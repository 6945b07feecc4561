/*
 * Builds the enrollment mutation's payload directly and passes it to mapResult with a
 * ReturnStatus, checking that this status is carried into the Failure along with the onboarding
 * result's references and the code's name.
 */
package app.paging2

import app.graphql3.EnrollDebitCardMutation
import app.model4.MutationResultStatus
import app.model4.PaymentsTokenOnboardingResponseCode
import org.junit.Assert.assertEquals
import org.junit.Test
import payment.model.EnrollmentResponse
import payment.model.ReturnStatus

/** A card enrollment that did not succeed becomes a failure carrying the onboarding result's references and code. */
class ResponseMapperTest {

    @Test
    fun keepsTheOnboardingReferencesAndCode() {
        val result = EnrollDebitCardMutation.PaymentsOnboardDCTToken(
            null,
            EnrollDebitCardMutation.OnboardingResult(PaymentsTokenOnboardingResponseCode.DECLINED, "ext-1", "receipt-1"),
            MutationResultStatus.FAILED
        )

        assertEquals(
            EnrollmentResponse.Failure(ReturnStatus.FAILED, "ext-1", "receipt-1", "DECLINED"),
            mapResult(result, ReturnStatus.FAILED)
        )
    }

    @Test
    fun missingOnboardingResultFallsBackToError() {
        // Without an onboarding result both references are null and the code becomes ERROR, while
        // ALREADY_CONNECTED still passes through.
        val result = EnrollDebitCardMutation.PaymentsOnboardDCTToken(null, null, MutationResultStatus.FAILED)

        assertEquals(
            EnrollmentResponse.Failure(ReturnStatus.ALREADY_CONNECTED, null, null, "ERROR"),
            mapResult(result, ReturnStatus.ALREADY_CONNECTED)
        )
    }
}
