package app.banner2

/**
 * What a premium banner offers: premium itself, or one of the two yearly delivery subscriptions.
 */
enum class PremiumBannerType {
    ACTIVATE_PREMIUM,
    ANNUAL_SUBSCRIPTION,
    UNLIMITED_ANNUAL_SUBSCRIPTION,
}
