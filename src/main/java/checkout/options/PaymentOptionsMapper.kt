/*
 * Turns a payment option model into the bank list state shown at checkout. toPaymentOptions picks
 * the state by payment method, and toItems maps each issuer into a bank row, adding a disabled
 * message to issuers that are not stable.
 */
package checkout.options

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.member.holder.GetMemberUseCase
import app.payment.PaymentTooltipStore
import app.payment.checkout.DctEnrollmentCheckoutEligibility
import app.payment.checkout.IdealPaymentCheckoutEligibility
import app.payment.checkout.PinPaymentOptionCheck
import app.payment.checkout.BancontactAvailabilityChecker
import ordermode.OrderModeHelper
import payment.model.PaymentMethod
import payment.model.PaymentOption
import payment.model.PaymentOptionModel
import payment.ui.BankListState
import payment.ui.BankViewData
import region.IsDutchRegionUseCase

internal class PaymentOptionsMapper(
    internal val getMember: GetMemberUseCase,
    internal val checkoutPrefs: PaymentTooltipStore,
    internal val isPinPaymentAllowedUseCase: PinPaymentOptionCheck,
    internal val isIDealAllowedUseCase: IdealPaymentCheckoutEligibility,
    internal val isDctEnrollmentOnCheckoutEnabledUseCase: DctEnrollmentCheckoutEligibility,
    internal val isBancontactAllowedUseCase: BancontactAvailabilityChecker,
    internal val isDutchRegionUseCase: IsDutchRegionUseCase,
    internal val orderModeHelper: OrderModeHelper,
) {
    fun toPaymentOptions(
        paymentOptionModel: PaymentOptionModel?,
        openAsCard: Boolean,
    ): BankListState {
        // A null model, or any payment method other than IDEAL or DCT, falls through to Error.
        return when (paymentOptionModel?.paymentMethod) {
            // Only the iDEAL state receives openAsCard; the DCT state is built from the issuer
            // rows alone.
            PaymentMethod.IDEAL ->
                BankListState.IDealBanks(toItems(paymentOptionModel), openAsCard)

            PaymentMethod.DCT ->
                BankListState.DctBanks(toItems(paymentOptionModel))

            else ->
                BankListState.Error
        }
    }

    private fun toItems(paymentOptionModel: PaymentOptionModel): List<BankViewData> {
        // A null issuer list yields an empty list, not Error, so the state is still chosen by the
        // payment method.
        return paymentOptionModel.issuers?.map { issuer ->
            BankViewData(
                issuerId = issuer.id.toInt(),
                image = issuer.logoUrl.orEmpty(),
                name = issuer.name,
                message = issuer.status
                    .takeIf { it != PaymentOption.Status.STABLE }
                    ?.let {
                        // Only issuers whose status is not STABLE get this message; stable ones
                        // keep a null message.
                        ResourceString(
                            R.string.checkout_ideal_issuers_disabled,
                        )
                    },
            )
        } ?: emptyList()
    }
}
