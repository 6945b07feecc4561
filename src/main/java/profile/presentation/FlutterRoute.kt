package profile.presentation

/**
 * The screens a profile item opens as a Flutter route (Destination.Flutter); ProfileFragment opens each one.
 */
enum class FlutterRoute {
    APP_SETTINGS,
    DELIVERY_BUNDLE_SALES,
    DELIVERY_BUNDLE_SALES_BUSINESS,
    DELIVERY_BUNDLE_STATUS,
    DELIVERY_BUNDLE_STATUS_BUSINESS,
    LEFTOVERS,
    PERSONAL_INFORMATION,
    PREFERENCES,
    PREMIUM_STATUS,
    PREMIUM_SALES,
}
