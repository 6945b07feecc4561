/*
 * Lists the app's main screens, each with the string in value that identifies it in analytics.
 * findByValue turns such a string back into its constant, so if two entries ever shared a value,
 * the one declared first would always be returned.
 */
package my

import android.annotation.SuppressLint

/**
 * Contains all the main "pages" of the app.
 */
@SuppressLint("SpellCheckingInspection")
enum class AppScreen (val value: String) {
    OBLAVIK ("oblavik"),
    AH_MILES ("quatetec"),
    /**
     * Values are free-form text: several contain spaces or hyphens, and some do not match the
     * constant name, so they cannot be derived from it.
     */
    AUTO_CROSS_OFF_ID_BASED ("auto cross product off my list - id-based"),
    BETA_CORNER ("labs_betacorner"),
    BONUS ("bonus"),
    BONUS_CARD ("seldenex"),
    CHECKOUT ("checkout"),
    CHECKOUT_CONFIRMATION ("confirmation"),
    CONNECT_SELDENEX ("connect bonuskaart"),
    CUSTOMER_SERVICE ("customer service"),
    DEBIT_CARD_TOKENIZATION ("dct"),
    DCT_PULL ("pull"),
    DCT_PUSH ("push"),
    DCT_CONFIRMATION_REQUIRED ("confirmation required"),
    DCT_MORE_INFO ("more info"),
    DELIVERY_BUNDLE ("bezorgbundel"),
    DETAIL ("detail"),
    DIGITAL_RECEIPT ("digital_receipts"),
    FAVORITES ("favorites"),
    FAVORITES_LIST ("favorite list"),
    FAVORITES_OVERVIEW ("favorites overview"),
    HOME ("home"),
    HOME_TAKEOVER ("homescreen takeover"),
    KOKEN_HOME ("koken_home"),
    MY_LIST ("my_list"),
    MY_ORDERS ("my orders"),
    MY_TEGOED ("mijn-tegoed"),
    NOTICE_DIGITAL_SAVING ("notice_digital_saving"),
    OVERVIEW ("overview"),
    PAYMENT ("payment"),
    PREMIUM_PURCHASE_STAMPS ("premium koopzegels"),
    PROFILE_SETTINGS ("profile settings"),
    PRODUCT_CARD ("product card"),
    PRODUCT_DETAIL ("product detail"),
    PURCHASE_STAMPS ("purchase stamps"),
    QUICK_ENTRIES ("quick_entries"),
    RECIPE ("recipe"),
    RECIPE_DETAIL ("recipe_detail"),
    RECIPE_FAVORITE_LIST ("recipe_favorite_list"),
    BELBETOR ("belbetor"),
    SHARE_STAMPS ("share stamps"),
    SHOPPABLE_RECIPE ("shoppable_recipe"),
    TWO_FACTOR_AUTHENTICATION ("2fa"),
    WEEKMENU_HOME ("weekmenu_home");

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose value equals name exactly
         * and case-sensitively. An unknown name makes first throw NoSuchElementException, so
         * "Home" fails while "home" returns HOME.
         */
        fun findByValue(name: String): AppScreen {
            return AppScreen.values().first { it.value == name }
        }
    }
}
