package advertisement3

/**
 * How an ad's action payload is used: a product, recipe, search or theme page of the app, a web
 * page, an in-app deep link, or nothing known.
 */
enum class AdActionType {
    PRODUCT,
    RECIPE,
    SEARCH,
    THEME_PAGE,
    WEB_PAGE,
    DEEPLINK,
    UNKNOWN
}
