package app.model4

/**
 * UNKNOWN is a listed value in its own right, separate from UNKNOWN__, which stands for unlisted
 * values.
 */
enum class LinkType(val rawValue: kotlin.String) {
    DEEPLINK("DEEPLINK"),
    PRODUCT_SHELF("PRODUCT_SHELF"),
    RECIPE("RECIPE"),
    THEME_PAGE("THEME_PAGE"),
    UNKNOWN("UNKNOWN"),
    URL("URL"),
    WEBFLOW("WEBFLOW"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): LinkType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * The list includes UNKNOWN but not UNKNOWN__.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("LinkType", listOf("DEEPLINK", "PRODUCT_SHELF", "RECIPE", "THEME_PAGE", "UNKNOWN", "URL", "WEBFLOW"))
    }
}
