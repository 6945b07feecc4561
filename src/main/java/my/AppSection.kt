/*
 * Names the app areas an event can belong to, each with a fixed appSectionName label.
 * FirebaseAnalyticsTracker wraps an event's section in AppSectionParam after the timestamp. Labels
 * mix spaces, hyphens and underscores, so they must be used verbatim.
 */
package my

enum class AppSection(val appSectionName: String) {
    OBLAVIK("oblavik"),
    BONUS_BOX_BANNER("quatevel-banner"),
    BONUS_BOX_ONBOARDING("quatevel-onboarding"),
    CHECKOUT("checkout"),
    CUSTOMER_SERVICE("customer service"),
    DELIVERY_GRID("delivery_grid"),
    NAVIGATION_FOOTER("navigation-footer"),
    NAVIGATION_FOOTER_MORE_MENU("navigation-footer_more-menu"),
    NAVIGATION_FOOTER_SETTINGS_MENU("navigation-footer_settings-menu"),
    NAVIGATION_HEADER("navigation-header"),
    NAVIGATION_HEADER_SCAN_MENU("navigation-header_scan-menu"),
    NAVIGATION_HEADER_PROFILE_MENU("navigation-header_profile-menu"),
    MY_LIST("my list"),
    RECIPE_DETAIL("recipe_detail"),
    RECIPE_FAVORITE_LIST("recipe_favorite_list"),
    SEARCH("search"),
    BELBETOR("belbetor")
}
