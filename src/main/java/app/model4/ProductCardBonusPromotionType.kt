/*
 * Turns bonus promotion type strings into enum constants, falling back to UNKNOWN__ for any string
 * not among the nine listed.
 */
package app.model4

enum class ProductCardBonusPromotionType(val rawValue: kotlin.String) {
    AHONLINE("AHONLINE"),
    ETOS("ETOS"),
    GALL("GALL"),
    GALLCARD("GALLCARD"),
    INCENTIVE("INCENTIVE"),
    NATIONAL("NATIONAL"),
    PERSONAL("PERSONAL"),
    SPOTLIGHT("SPOTLIGHT"),
    PREVIOUSLY_BOUGHT("PREVIOUSLY_BOUGHT"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The match is exact and case-sensitive, so "ETOS" maps to ETOS, but "Etos" maps to
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): ProductCardBonusPromotionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * Holds the nine schema names, without UNKNOWN__.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("ProductCardBonusPromotionType", listOf("AHONLINE", "ETOS", "GALL", "GALLCARD", "INCENTIVE", "NATIONAL", "PERSONAL", "SPOTLIGHT", "PREVIOUSLY_BOUGHT"))
    }
}
