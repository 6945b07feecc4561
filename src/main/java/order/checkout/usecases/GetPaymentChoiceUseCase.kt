package order.checkout.usecases

import payment.model.PaymentMethod
import app.checkout.payment.IDealIssuer
import app.checkout.payment.PaymentMethodType.DIRECT_DEBIT
import app.checkout.payment.PaymentMethodType.INVOICE
import app.checkout.payment.PaymentMethodType.PIN
import app.checkout.payment.PaymentConfiguration
import app.checkout.payment.PaymentOption
import app.checkout.payment.findDctPayment
import app.checkout.payment.isPinOnly
import app.member.holder.GetMemberUseCase
import app.payment.checkout.BancontactAvailabilityChecker
import app.payment.checkout.DctEnrollmentCheckoutEligibility
import app.payment.checkout.IdealPaymentCheckoutEligibility
import app.payment.checkout.PinPaymentOptionCheck
import app.payment2.findDct
import app.payment2.findIdeal
import ordermode.OrderModeHelper

internal class GetPaymentChoiceUseCase(
    private val isBancontactAllowedUseCase: BancontactAvailabilityChecker,
    private val isDctEnrollmentOnCheckoutEnabledUseCase: DctEnrollmentCheckoutEligibility,
    private val isIDealAllowedUseCase: IdealPaymentCheckoutEligibility,
    private val isPinPaymentAllowedUseCase: PinPaymentOptionCheck,
    private val orderModeHelper: OrderModeHelper,
    private val getMemberUseCase: GetMemberUseCase,
    private val shouldForcePaymentChoiceForPinUser: NudgePinEligibility,
) {

    private fun getIdealIssuerIds(payments: PaymentConfiguration): Set<Int> =
        payments.payments.findIdeal()?.issuers?.map { it.id.toInt() }?.toSet() ?: emptySet()

    private fun getFallbackPaymentChoice(payments: PaymentConfiguration): PaymentOption =
        when (payments.payAtDeliveryType) {
            // Pay-at-delivery modes win over every card or online method.
            INVOICE, DIRECT_DEBIT -> PaymentOption.PayAtDelivery(payments.payAtDeliveryType)
            PIN -> {
                val cards = payments.payments.findDct()?.cards
                // A card marked selected is preferred, then the first card; with a null or empty
                // card list the chain falls through to the online methods.
                cards?.find { it.selected }?.let { card ->
                    PaymentOption.ConnectedCard(card)
                }
                    ?: cards?.firstOrNull()?.let { card ->
                        PaymentOption.ConnectedCard(card)
                    }
                    ?: if (isIDealAllowedUseCase.isIdealPaymentEnabled()) {
                        // user has no connected cards; use the default iDEAL issuer if there is one
                        when (val defaultIssuer = payments.defaultIDealIssuer) {
                            is IDealIssuer.Id -> {
                                // A stored default issuer counts only while it is still among the
                                // issuers offered.
                                if (getIdealIssuerIds(payments).contains(defaultIssuer.issuerId))
                                    PaymentOption.IDeal(defaultIssuer.issuerId)
                                else
                                  // the default issuer is no longer available, the user should explicitly select a payment method
                                    PaymentOption.NoPaymentSelected(PaymentMethod.IDEAL)
                            }
                            else -> if (isBancontactAllowedUseCase.isBancontactPaymentAvailable()) {
                                // This branch is reached only when iDEAL is enabled but has no
                                // default issuer id.
                                PaymentOption.Bancontact
                            } else {
                                // user has no connected cards and no default iDEAL issuer
                                if (isPinPaymentAllowedUseCase.shouldShowPinPaymentOption()) {
                                    // allow user to pay using the default pin payment, if the pin payment option is enabled
                                    PaymentOption.PayAtDelivery(payments.payAtDeliveryType)
                                } else {
                                    // iDEAL is already known to be enabled here, so this always
                                    // resolves to IDEAL.
                                    PaymentOption.NoPaymentSelected(
                                        when {
                                            // show iDEAL as selected, if it's enabled
                                            isIDealAllowedUseCase.isIdealPaymentEnabled() -> PaymentMethod.IDEAL
                                            // show Bancontact as selected, if iDEAL is not enabled and Bancontact is
                                            isBancontactAllowedUseCase.isBancontactPaymentAvailable() -> PaymentMethod.BANCONTACT
                                            // if neither of the above returns true the payment method cannot be empty, so go with DCT as the fallback value
                                            else -> PaymentMethod.DCT
                                        }
                                    )
                                }
                            }
                        }
                    } else if (isBancontactAllowedUseCase.isBancontactPaymentAvailable()) {
                        // Bancontact is the next choice when iDEAL is disabled.
                        PaymentOption.Bancontact
                    } else if (isPinPaymentAllowedUseCase.shouldShowPinPaymentOption()) {
                        // allow user to pay using the default pin payment, if the pin payment option is enabled
                        PaymentOption.PayAtDelivery(payments.payAtDeliveryType)
                    } else {
                        // no usable default, the user should explicitly select a payment method
                        PaymentOption.NoPaymentSelected(
                            when {
                                // show iDEAL as selected, if it's enabled
                                isIDealAllowedUseCase.isIdealPaymentEnabled() -> PaymentMethod.IDEAL
                                // show Bancontact as selected, if iDEAL is not enabled and Bancontact is
                                isBancontactAllowedUseCase.isBancontactPaymentAvailable() -> PaymentMethod.BANCONTACT
                                // if neither of the above returns true the payment method cannot be empty, so go with DCT as the fallback value
                                else -> PaymentMethod.DCT
                            }
                        )
                    }
            }
        }

    fun getPaymentChoice(paymentConfiguration: PaymentConfiguration): PaymentOption {
        // Pin-only depends on the member state as well as the configuration.
        val isPinOnly = paymentConfiguration.isPinOnly(getMemberUseCase.getMemberState())
        val idealIssuerIds = getIdealIssuerIds(paymentConfiguration)

        // A pin-only user is steered away from paying in store toward an explicit choice, in the
        // order iDEAL, DCT, then Bancontact; each needs the nudge flag on and that method to be
        // offered.
        if (isPinOnly && idealIssuerIds.isNotEmpty() && shouldForcePaymentChoiceForPinUser.isEnabled() && isIDealAllowedUseCase.isIdealPaymentEnabled()) {
            return PaymentOption.NoPaymentSelected(PaymentMethod.IDEAL)
        }

        val dctIssuersFeature = paymentConfiguration.payments.findDct()?.issuers
        // isNullOrEmpty covers both a missing DCT entry and one with no issuers.
        if (isPinOnly && !dctIssuersFeature.isNullOrEmpty() && shouldForcePaymentChoiceForPinUser.isEnabled() && isDctEnrollmentOnCheckoutEnabledUseCase.isDctEnrollmentEligible()) {
            return PaymentOption.NoPaymentSelected(PaymentMethod.DCT)
        }

        val bancontactPayment = paymentConfiguration.payments.firstOrNull {
            it.paymentMethod == PaymentMethod.BANCONTACT
        }
        if (isPinOnly && bancontactPayment != null && shouldForcePaymentChoiceForPinUser.isEnabled() && isBancontactAllowedUseCase.isBancontactPaymentAvailable()) {
            return PaymentOption.NoPaymentSelected(PaymentMethod.BANCONTACT)
        }

        // A reopened order reuses the payment linked to it before falling back to the usual
        // defaults.
        if (orderModeHelper.isReopened) {
            return when (paymentConfiguration.linkedPayments.iDealIssuer) {
                is IDealIssuer.Id -> {
                    // The cast is needed because the when subject is a property read, which Kotlin
                    // does not smart-cast.
                    val issuerId = (paymentConfiguration.linkedPayments.iDealIssuer as IDealIssuer.Id).issuerId
                    // If the linked issuer is gone, the user has to pick again instead of silently
                    // getting a different bank.
                    if (getIdealIssuerIds(paymentConfiguration).contains(issuerId))
                        PaymentOption.IDeal(issuerId)
                    else
                        PaymentOption.NoPaymentSelected(PaymentMethod.IDEAL)
                }

                else -> {
                    val dctPaymentFeature = paymentConfiguration.payments.findDct()
                    // it is possible that the connected payment card has been removed, fall back to normal flow
                    val defaultDctCard = paymentConfiguration.findDctPayment()
                        ?.let { paymentFeature ->
                            dctPaymentFeature?.cards?.find { paymentFeature.cardId == it.id }
                        }

                    // A linked card counts only if it is still among the DCT cards; otherwise the
                    // normal fallback is used.
                    defaultDctCard
                        ?.let { card -> PaymentOption.ConnectedCard(card) }
                        ?: getFallbackPaymentChoice(paymentConfiguration)
                }
            }
        } else {
            return getFallbackPaymentChoice(paymentConfiguration)
        }
    }
}
