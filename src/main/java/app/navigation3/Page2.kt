/*
 * Lists app pages that navigation can target, each with the web paths that identify it and whether
 * the user must be logged in. The path parameter is a vararg, so one page can own several URLs.
 */
package app.navigation3

/**
 * Here path is an Array<String>; each entry passes its strings positionally after the named
 * loginRequired argument.
 */
enum class Page2(
    val loginRequired: Boolean,
    vararg val path: String,
) {
    // klantenservice
    COMPLAINT_FORM(
        loginRequired = true,
        "/klantenservice/klachten-formulier/product-klacht",
    ),
    LIST_PAGE(
        loginRequired = false,
        "/mijnlijst",
    ),
    BONUS_PAGE(
        loginRequired = false,
        "/bonus",
    ),
    STORE_FINDER_PAGE(
        loginRequired = true,
        "/winkels",
    ),
    SLOT_PICKUP_POINT(
        loginRequired = true,
        "/kies-een-moment/ophalen",
    ),
    SLOT_HOME_DELIVERY(
        loginRequired = true,
        "/kies-een-moment/bezorgen",
    ),
    SLOT_HOME(
        loginRequired = true,
        "/kies-een-moment",
    ),
    // instellingen
    NOTIFICATION_SETTINGS_PAGE(
        loginRequired = true,
        "/mijn/dashboard/berichten",
    ),
    PERSONAL_DETAIL(
        loginRequired = true,
        "/mijn/dashboard/persoonlijke-gegevens",
    ),
    // login
    LOGIN_PAGE_LEGACY(
        loginRequired = true,
        "/mijn/inloggen",
    ),
    LOGIN_PAGE(
        loginRequired = true,
        "/account/inloggen",
    ),
    LOGIN_PAGE_NEW(
        loginRequired = true,
        "/login",
    ),
    PRODUCT_SEARCH(
        loginRequired = false,
        "/zoeken",
    ),
    // mijn_bestellingen
    ORDERS_PAGE(
        loginRequired = true,
        "/facturen",
        "/mijnbestellingen",
        "/mijnreserveringen",
    ),
}
