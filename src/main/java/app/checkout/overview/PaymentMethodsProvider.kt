/*
 * Bundles the iDEAL, DCT enrollment and Bancontact eligibility checks with an OrderModeHelper into
 * one object that exposes each as a read-only property and does no work of its own.
 */
package app.checkout.overview

import app.payment.checkout.BancontactAvailabilityChecker
import app.payment.checkout.DctEnrollmentCheckoutEligibility
import app.payment.checkout.IdealPaymentCheckoutEligibility
import ordermode.OrderModeHelper

internal class PaymentMethodsProvider(
    val isIDealAllowedUseCase: IdealPaymentCheckoutEligibility,
    val isDctEnrollmentOnCheckoutEnabledUseCase: DctEnrollmentCheckoutEligibility,
    val isBancontactAllowedUseCase: BancontactAvailabilityChecker,
    val orderModeHelper: OrderModeHelper,
)
