/*
 * The banner kinds a profile item can carry; only CounterBanner holds data, its count.
 */
package profile.presentation

sealed class BannerType {
    data object FeaturedBanner : BannerType()

    data class CounterBanner(val count: Int) : BannerType()

    data object PremiumBanner : BannerType()
}
