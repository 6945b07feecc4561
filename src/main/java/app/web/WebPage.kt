/*
 * Enumerates pages, each keyed by a string id, and groups the login and registration pages into
 * lists. Lookups compare ids case-insensitively and scan the constants in declaration order,
 * returning the first hit. findById yields null when nothing matches, while getById throws
 * instead. The id is the only data on each constant, so it is what callers pass around and
 * compare.
 */
package app.web

/**
 * Ids should stay unique ignoring case; with a duplicate, both lookups would only ever return the
 * earlier constant.
 */
public enum class WebPage(public val id: String) {
    AH_WEB_MY_ORDERS("ah-web-mijn-bestellingen"),
    BONUS_BOX_INFO("quatevel"),
    BONUS_TERMS("bonus-voorwaarden"),
    CHANGE_ACCOUNT_DATA("profiel-gegegevens-wijzigen"),
    CHANGE_DELIVERY_BUNDLE("bezorgbundel-wijzigen"),
    CHANGE_DELIVERY_BUNDLE_OVERVIEW("bezorgbundel-overzicht-wijzigen"),
    CHANGE_DELIVERY_BUNDLE_BUSINESS("bezorgbundel-zakelijk-wijzigen"),
    CHANGE_LOGIN_DATA("profiel-wachtwoord-wijzigen"),
    CONNECTED_CARD_TERMS("gekoppelde-betaalpas-voorwaarden"),
    COOKIE_CONDITIONS("app-cookiebeleid"),
    COUNTRY("region-select"),
    CUSTOMER_CARDS("profiel-klantenkaarten"),
    CUSTOMER_SERVICE("klantenservice"),
    CUSTOMER_SERVICE_CHAT("klantenservice-chat"),
    CUSTOMER_SERVICE_COMPLAINT_ARTICLE("klachten-artikel"),
    CUSTOMER_SERVICE_COMPLAINT_FORM("klachten-formulier"),
    CUSTOMER_SERVICE_PRODUCT_COMPLAINT("product-klacht"),
    DELIVERY_BUNDLE("bezorgbundel"),
    DELIVERY_BUNDLE_BUSINESS("bezorgbundel-zakelijk"),
    DELIVERY_BUNDLE_DELIVERY_TIMES("bezorgbundel-bezorgmomenten"),
    DELIVERY_BUNDLE_DELIVERY_TIMES_PREVIEW("bezorgbundel-bezorgmomenten-bekijken"),
    DELIVERY_BUNDLE_FAQ("bezorgbundel-faq"),
    DELIVERY_BUNDLE_TERMS_AND_CONDITIONS("bezorgbundel-voorwaarden"),
    DASHBOARD("dashboard"),
    ENABLE_LOYALTY("loyalty"),
    ENABLE_ORDERING("onlinebestellen"),
    FOOD_FIRST_NETWORK_APP("food-first-network-app"),
    FORGOT_PASSWORD("wachtwoord-reset"),
    LOGIN("login"),
    MIJN_VERREKENINGEN("mijnverrekeningen"),
    NIX_18("nix-18"),
    NUTRITION_DISCLAIMER("klantenservice-voedingswaarden"),
    NUTRISCORE_INFO_PAGE("over-nutriscore"),
    NPL_ACTIVATION_PAGE("activationpage-actie-genietvantgoede"),
    NPL_INFO_PAGE("landingpage-actie-genietvantgoede"),
    NPL_ASSORTMENTS_PAGE("landingpage-actie-genietvantgoede-assortiment"),
    PAYMENT_REQUEST("ah-betaalverzoek"),
    PERSONAL_PROFILE("persoonlijke-gegevens"),
    PREMIUM_PORTAL("premium-portal"),
    PREMIUM_TERMS_AND_CONDITIONS("premium-voorwaarden"),
    PRIVACY_CONDITIONS("privacy"),
    PURCHASE_STAMPS_ABOUT("koopzegels-informatie"),
    PURCHASE_STAMPS_CONDITIONS("koopzegels-voorwaarden"),
    RECOMMENDED_RECIPES_PREFERENCES("recipe-recommendations-preferences"),
    REGISTRATION_BASIC("registration-basic"),
    REGISTRATION_LOYALTY("registration-loyalty"),
    REGISTRATION_DELIVERY("registration-delivery"),
    REMOVE_ACCOUNT("profiel-verwijderen"),
    STAMPS_CONDITIONS("digitaal-sparen-voorwaarden"),
    STORE_PURCHASES("winkelaankopen"),
    TERMS_AND_CONDITIONS("algemene-voorwaarden");

    public companion object {
        /**
         * The three registration pages, in basic, loyalty, delivery order.
         */
        public val CREATE_PROFILE_WEBFLOWS: List<WebPage> = listOf(REGISTRATION_BASIC, REGISTRATION_LOYALTY, REGISTRATION_DELIVERY)

        /**
         * LOGIN followed by the registration pages; it must stay below CREATE_PROFILE_WEBFLOWS
         * because companion properties initialize top to bottom.
         */
        public val AUTHENTICATING_WEBFLOWS: List<WebPage> = listOf(LOGIN) + CREATE_PROFILE_WEBFLOWS

        /**
         * A null or unmatched id returns null, since equals against null is false; "Login" finds
         * LOGIN, while "login-x" gives null.
         */
        public fun findById(id: String?): WebPage? = entries.find { it.id.equals(id, ignoreCase = true) }

        /**
         * Uses the same match, but first() throws NoSuchElementException when nothing matches,
         * including for a null id, so pass only ids known to exist.
         */
        public fun getById(id: String?): WebPage = values().first { it.id.equals(id, ignoreCase = true) }
    }
}
