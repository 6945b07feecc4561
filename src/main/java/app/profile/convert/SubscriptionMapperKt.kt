/*
 * Maps subscription models into the profile channel's subscription and bundle types.
 * toSubscription converts one subscription, formatting each present date with formatIsoDate and
 * copying prices into Money. toAvailableBundles passes each bundle to
 * toAvailableBundleSubscription. That function builds every price through toSubscriptionPrice and
 * toMoney, and it recurses into any connected bundle.
 */
package app.profile.convert

import app.dates.formatIsoDate
import app.subscription.models.AvailableSubscriptionBundlesModel
import app.subscription.models.AvailableSubscriptionsBundleModel
import app.subscription.models.SubscriptionModel
import nl.ah.flutter.profile.AvailableBundleSubscription
import nl.ah.flutter.profile.AvailableBundles
import nl.ah.flutter.profile.AvailableSubscription
import nl.ah.flutter.profile.Money
import nl.ah.flutter.profile.Subscription
import nl.ah.flutter.profile.SubscriptionCancellation
import nl.ah.flutter.profile.SubscriptionDiscount
import nl.ah.flutter.profile.SubscriptionPrice
import nl.ah.flutter.profile.SubscriptionRenewal

/**
 * Optional dates stay null when absent, but a present renewal always has its date formatted. The
 * earliest and latest cancellation dates are handled independently, so either one may be null
 * while the other is set.
 */
fun SubscriptionModel.toSubscription() = Subscription(
    code = code,
    statusCode = statusCode,
    startDate = startDate?.let { formatIsoDate(it) },
    isActive = isActive,
    isCancellable = isCancellable,
    isPromoCodeApplicable = isPromoCodeApplicable,
    renewal = extension?.let { renewal ->
        SubscriptionRenewal(
            date = formatIsoDate(renewal.date),
            originalPrice = Money(
                amount = renewal.originalPrice.amount,
                formatted = renewal.originalPrice.formatted
            ),
            sellPrice = Money(
                amount = renewal.sellPrice.amount,
                formatted = renewal.sellPrice.formatted
            )
            )
    },
    endDate = endDate?.let { formatIsoDate(it) },
    cancellation = cancellation?.let { cancellation ->
        SubscriptionCancellation(
            earliestDate = cancellation.earliestDate?.let { formatIsoDate(it) },
            latestDate = cancellation.latestDate?.let { formatIsoDate(it) }
        )
    },
    originalPrice = Money(
        amount = originalPrice.amount,
        formatted = originalPrice.formatted
        )
)

/**
 * Both the full-duration price and the monthly price go through toMoney, so their missing parts
 * get that function's defaults.
 */
fun AvailableSubscriptionsBundleModel.PricePerDuration.toSubscriptionPrice() = SubscriptionPrice(
    fullDuration = fullDuration.toMoney(),
    monthly = monthly.toMoney()
)

/**
 * Missing values become defaults rather than nulls. A null formatted text becomes an empty string
 * and a null amount becomes 0.0, so a price with neither value reads as zero with empty text.
 */
fun AvailableSubscriptionsBundleModel.Price.toMoney() = Money(
    formatted = formatted.orEmpty(),
    amount = amount ?: 0.0
)

/**
 * The function calls itself for connectedBundle until that is null. A null duration becomes 0,
 * while null discounts stay null and do not become an empty list.
 */
fun AvailableSubscriptionsBundleModel.toAvailableBundleSubscription(): AvailableBundleSubscription =
    AvailableBundleSubscription(
    bundleId = bundleId,
    subscriptions = subscriptions.map { subscription ->
        AvailableSubscription(
            code = subscription.code,
            description = subscription.description,
            duration = subscription.duration ?: 0,
            price = subscription.price.toSubscriptionPrice(),
            priceBeforeDiscount = subscription.priceBeforeDiscount.toSubscriptionPrice(),
            discounts = subscription.discounts?.map { discount ->
                SubscriptionDiscount(
                    code = discount.code,
                    description = discount.description,
                    promoCode = discount.promoCode,
                    discount = discount.discount.toMoney()
                )
            },
            isPromoCodeApplicable = subscription.isPromoCodeApplicable
        )
    },
    bundlePrice = bundlePrice.toSubscriptionPrice(),
    bundlePriceBeforeDiscount = bundlePriceBeforeDiscount.toSubscriptionPrice(),
    connectedBundle = connectedBundle?.toAvailableBundleSubscription()
)

/**
 * The order of bundlesAvailable is kept, and an empty input gives AvailableBundles with an empty
 * list.
 */
fun AvailableSubscriptionBundlesModel.toAvailableBundles() = AvailableBundles(
    bundles = bundlesAvailable.map { bundle ->
        bundle.toAvailableBundleSubscription()
    }
)
