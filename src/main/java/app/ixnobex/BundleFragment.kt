/*
 * Models a bundle with its id, current price, price before discount and offered subscriptions. It
 * can also hold an optional connected bundle of the same shape, which has no connected bundle of
 * its own, so nesting stops at one level. Each price and subscription entry pairs a __typename
 * string with a fragment object.
 */
package app.ixnobex

data class BundleFragment(
    val bundleId: String,
    val bundlePrice: BundlePrice,
    val bundlePriceBeforeDiscount: BundlePriceBeforeDiscount,
    val subscriptionsAvailable: List<SubscriptionsAvailable>,
    val connectedBundle: ConnectedBundle?
) {
    /**
     * BundlePrice1 has the same fields as BundlePrice but is a separate type, so the two are not
     * interchangeable; ConnectedBundle uses the numbered variants throughout.
     */
    data class BundlePrice1(
        val __typename: String,
        val subscriptionPriceFragment: SubscriptionPriceFragment
    )

    data class BundlePrice(
        val __typename: String,
        val subscriptionPriceFragment: SubscriptionPriceFragment
    )

    data class BundlePriceBeforeDiscount1(
        val __typename: String,
        val subscriptionPriceFragment: SubscriptionPriceFragment
    )

    data class BundlePriceBeforeDiscount(
        val __typename: String,
        val subscriptionPriceFragment: SubscriptionPriceFragment
    )

    data class ConnectedBundle(
        val bundleId: String,
        val bundlePrice: BundlePrice1,
        val bundlePriceBeforeDiscount: BundlePriceBeforeDiscount1,
        val subscriptionsAvailable: List<SubscriptionsAvailable1>
    )

    data class SubscriptionsAvailable1(
        val __typename: String,
        val subscriptionAvailableFragment: SubscriptionAvailableFragment
    )

    data class SubscriptionsAvailable(
        val __typename: String,
        val subscriptionAvailableFragment: SubscriptionAvailableFragment
    )
}
