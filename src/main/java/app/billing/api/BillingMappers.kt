/*
 * Converts GraphQL subscription-bundle fragments into AvailableSubscriptionsBundleModel.
 * toOrderDetails is the entry point: it maps the bundle prices through toAmountPair and each
 * available subscription through toInvoiceSummary. toInvoiceSummary uses toAmountPair for its own
 * prices and builds the discount entries inline. A connected bundle is mapped one level deep only.
 */
package app.billing.api

import app.ixnobex.BundleFragment
import app.ixnobex.SubscriptionAvailableFragment
import app.ixnobex.SubscriptionPriceFragment
import app.subscription.models.AvailableSubscriptionsBundleModel
import app.subscription.models.AvailableSubscriptionsBundleModel.Price
import app.subscription.models.AvailableSubscriptionsBundleModel.PricePerDuration
import app.subscription.models.AvailableSubscriptionsBundleModel.Subscription as Subscription2
import app.subscription.models.AvailableSubscriptionsBundleModel.SubscriptionDiscount as SubscriptionDiscount2

/**
 * Builds a PricePerDuration by copying the formatted string and the amount of both the
 * full-duration price and the monthly price, without changing them.
 */
private fun toAmountPair(srcAmountPair: SubscriptionPriceFragment): PricePerDuration {
    return PricePerDuration(
        fullDuration = Price(
            formatted = srcAmountPair.fullDuration.formatted,
            amount = srcAmountPair.fullDuration.amount
        ),
        monthly = Price(
            formatted = srcAmountPair.monthly.formatted,
            amount = srcAmountPair.monthly.amount
        ),
    )
}

/**
 * Maps one available subscription field by field. discounts stays null when the source has none.
 * Otherwise it holds one SubscriptionDiscount per source discount, in source order.
 */
private fun toInvoiceSummary(invoiceSummary: SubscriptionAvailableFragment): Subscription2 {
    return Subscription2(
        id = invoiceSummary.id,
        code = invoiceSummary.code,
        description = invoiceSummary.description,
        duration = invoiceSummary.duration,
        priceBeforeDiscount = toAmountPair(invoiceSummary.priceBeforeDiscount.subscriptionPriceFragment),
        price = toAmountPair(invoiceSummary.price.subscriptionPriceFragment),
        discounts = invoiceSummary.discounts?.map {
            SubscriptionDiscount2(
                code = it.code,
                description = it.description,
                discount = Price(formatted = it.discount.formatted, amount = it.discount.amount),
                promoCode = it.promoCode,
            )
        },
        isPromoCodeApplicable = invoiceSummary.isPromoCodeApplicable
    )
}

/**
 * An empty subscriptionsAvailable list gives an empty subscriptions list, and a null
 * connectedBundle stays null.
 */
fun BundleFragment.toOrderDetails(): AvailableSubscriptionsBundleModel {
    return AvailableSubscriptionsBundleModel(
        bundleId = bundleId,
        bundlePrice = toAmountPair(bundlePrice.subscriptionPriceFragment),
        bundlePriceBeforeDiscount = toAmountPair(bundlePriceBeforeDiscount.subscriptionPriceFragment),
        subscriptions = subscriptionsAvailable.map {
            toInvoiceSummary(it.subscriptionAvailableFragment)
        },
        connectedBundle = connectedBundle?.let {
            // The connected bundle is built with connectedBundle = null, so the result never nests
            // more than one level, whatever the fragment holds.
            AvailableSubscriptionsBundleModel(
                bundleId = it.bundleId,
                bundlePrice = toAmountPair(it.bundlePrice.subscriptionPriceFragment),
                bundlePriceBeforeDiscount = toAmountPair(it.bundlePriceBeforeDiscount.subscriptionPriceFragment),
                subscriptions = it.subscriptionsAvailable.map {
                    toInvoiceSummary(it.subscriptionAvailableFragment)
                },
                connectedBundle = null
            )
        }
    )
}
