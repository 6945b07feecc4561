package app.deeplink

/**
 * Kind of a link's navigation target; UNSUPPORTED marks a link the app does not open.
 */
enum class LinkType {
    PRODUCT_SHELF,
    RECIPE,
    THEME_PAGE,
    URL,
    IN_APP_LINK,
    WEBFLOW,
    LEFTOVERS,
    UNSUPPORTED,
}
