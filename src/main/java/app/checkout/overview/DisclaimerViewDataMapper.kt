/*
 * Builds the checkout disclaimer title and body for the selected payment option, or returns null
 * when no payment is selected. Each text picks a CMS key from the region, the order type and
 * whether isDctPayment counts the option as direct. It then uses the CMS value when the bundle has
 * one and a string resource otherwise. The Dutch path reads the order type from orderModeHelper to
 * tell delivery from pickup, and any other region uses Belgium keys.
 */
package app.checkout.overview

import app.checkout.overview2.DisclaimerContents
import app.checkout.payment.PaymentOption
import app.label.text.RawString
import app.label.text.UiText
import app.order2.DeliveryHelper
import builder.ResourceTextFactory
import ordermode.OrderModeHelper
import region.IsDutchRegionUseCase

public class DisclaimerViewDataMapper(private val orderModeHelper: OrderModeHelper, private val isDutchRegionUseCase: IsDutchRegionUseCase) {
    /**
     * NoPaymentSelected returns null before any key is chosen, so the plain keys below are reached
     * only for PayAtDelivery. Any other non-direct option throws NoWhenBranchMatchedException.
     */
    public final fun buildDisclaimer(paymentMethod: PaymentOption, cmsBundle: Map<String, String>): DisclaimerContents? {
        val isNoPaymentSelected = paymentMethod is PaymentOption.NoPaymentSelected
        var result: DisclaimerContents? = null
        if (!isNoPaymentSelected) {
            var title: UiText
            // The region and the order type are read again for the body, so the title and the body
            // follow the same rules but are evaluated separately.
            if (isDutchRegionUseCase.invoke()) {
                val orderType = orderModeHelper.orderType
                val titleKey: String?
                if (DeliveryHelper.isDelivery(orderType)) {
                    titleKey = when {
                        isDctPayment(paymentMethod) -> "check-out-disclaimer-hd-DCT-title"
                        isNoPaymentSelected || paymentMethod is PaymentOption.PayAtDelivery -> "check-out-disclaimer-hd-title"
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else if (DeliveryHelper.isPickup(orderType)) {
                    titleKey = when {
                        isDctPayment(paymentMethod) -> "check-out-disclaimer-pup-DCT-title"
                        isNoPaymentSelected || paymentMethod is PaymentOption.PayAtDelivery -> "check-out-disclaimer-pup-title"
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    titleKey = null
                }
                val cmsValue = cmsBundle[titleKey]
                // The resource fallback is created first and replaced only when the CMS lookup
                // returns a value.
                title = ResourceTextFactory.create(2131953648, "fallback", null)
                if (cmsValue != null) {
                    title = RawString(cmsValue)
                }
            } else {
                // Outside the Dutch region, direct payments use the prepay Belgium key and
                // pay-at-delivery uses the plain Belgium key, with no check of the order type.
                val titleKey = when {
                    isDctPayment(paymentMethod) -> "check-out-disclaimer-prepay-Belgium-title"
                    isNoPaymentSelected || paymentMethod is PaymentOption.PayAtDelivery -> "check-out-disclaimer-Belgium-title"
                    else -> throw NoWhenBranchMatchedException()
                }
                val cmsValue2 = cmsBundle[titleKey]
                title = ResourceTextFactory.create(2131953648, "fallback", null)
                if (cmsValue2 != null) {
                    title = RawString(cmsValue2)
                }
            }
            var body: UiText
            // The body repeats the title's key selection with body-html keys and falls back to
            // resource 2131953647.
            if (isDutchRegionUseCase.invoke()) {
                val orderType = orderModeHelper.orderType
                val bodyKey: String?
                if (DeliveryHelper.isDelivery(orderType)) {
                    bodyKey = when {
                        isDctPayment(paymentMethod) -> "check-out-disclaimer-hd-DCT-body-html"
                        isNoPaymentSelected || paymentMethod is PaymentOption.PayAtDelivery -> "check-out-disclaimer-hd-body-html"
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else if (DeliveryHelper.isPickup(orderType)) {
                    bodyKey = when {
                        isDctPayment(paymentMethod) -> "check-out-disclaimer-pup-DCT-body-html"
                        isNoPaymentSelected || paymentMethod is PaymentOption.PayAtDelivery -> "check-out-disclaimer-pup-body-html"
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    bodyKey = null
                }
                val cmsValue3 = cmsBundle[bodyKey]
                body = ResourceTextFactory.create(2131953647, "fallback", null)
                if (cmsValue3 != null) {
                    body = RawString(cmsValue3)
                }
            } else {
                val bodyKey = when {
                    isDctPayment(paymentMethod) -> "check-out-disclaimer-prepay-Belgium-body-html"
                    isNoPaymentSelected || paymentMethod is PaymentOption.PayAtDelivery -> "check-out-disclaimer-Belgium-body-html"
                    else -> throw NoWhenBranchMatchedException()
                }
                val cmsValue4 = cmsBundle[bodyKey]
                body = ResourceTextFactory.create(2131953647, "fallback", null)
                if (cmsValue4 != null) {
                    body = RawString(cmsValue4)
                }
            }
            result = DisclaimerContents(title, body)
        }
        return result
    }

    /**
     * Bancontact, matched by equality, and ConnectedCard or IDeal, matched by type, count as
     * direct payments, and every other option returns false.
     */
    private final fun isDctPayment(paymentMethod: PaymentOption): Boolean {
        var identical: Boolean
        val result: Boolean
        if (paymentMethod != PaymentOption.Bancontact) {
            if (paymentMethod !is PaymentOption.ConnectedCard && paymentMethod !is PaymentOption.IDeal) {
                identical = false
            } else {
                identical = true
            }
            result = identical
        } else {
            identical = true
            result = identical
        }
        return result
    }
}
