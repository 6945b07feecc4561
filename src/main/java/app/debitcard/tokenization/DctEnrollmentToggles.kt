package app.debitcard.tokenization

import app.payment.checkout.DctEligibilityDependencies
import app.payment.checkout.DctEnrollmentCheckoutEligibility

/**
 * Groups the two enrollment eligibility checks, one for checkout and one for profile.
 */
internal class DctEnrollmentToggles(
    private val isDctEnrollmentOnCheckoutEnabledUseCase: DctEnrollmentCheckoutEligibility,
    private val isDctEnrollmentOnProfileEnabledUseCase: DctEligibilityDependencies
)
