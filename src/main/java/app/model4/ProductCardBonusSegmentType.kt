/*
 * Turns bonus segment type strings into enum constants; sixteen values are listed, and safeValueOf
 * sends any other string to UNKNOWN__.
 */
package app.model4

enum class ProductCardBonusSegmentType(val rawValue: kotlin.String) {
    AH("AH"),
    AH_ONLINE_ONLY("AH_ONLINE_ONLY"),
    AH_ONLINE_ONLY_SUBTYPE("AH_ONLINE_ONLY_SUBTYPE"),
    DELIVERY_BUNDLE("DELIVERY_BUNDLE"),
    BONUS_BOX("BONUS_BOX"),
    ETOS("ETOS"),
    FREE_DELIVERY("FREE_DELIVERY"),
    GALL_CUSTOMER_CARD("GALL_CUSTOMER_CARD"),
    GALL_ONLINE_ONLY("GALL_ONLINE_ONLY"),
    PERSONAL_BONUS("PERSONAL_BONUS"),
    PREMIUM("PREMIUM"),
    AH_XL("AH_XL"),
    NEGATE_PREMIUM("NEGATE_PREMIUM"),
    DIGITAL_SCRATCH_CARD("DIGITAL_SCRATCH_CARD"),
    NEGATE_DIGITAL_SCRATCH_CARD("NEGATE_DIGITAL_SCRATCH_CARD"),
    BUNDEL("BUNDEL"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Compares rawValue against every constant in declaration order; "AH_ONLINE_ONLY" returns
         * AH_ONLINE_ONLY, not AH, because whole strings are compared, and "BUNDLE" returns
         * UNKNOWN__ because only the spelling BUNDEL is listed.
         */
        fun safeValueOf(rawValue: String): ProductCardBonusSegmentType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * Holds the sixteen schema names, without UNKNOWN__.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("ProductCardBonusSegmentType", listOf("AH", "AH_ONLINE_ONLY", "AH_ONLINE_ONLY_SUBTYPE", "DELIVERY_BUNDLE", "BONUS_BOX", "ETOS", "FREE_DELIVERY", "GALL_CUSTOMER_CARD", "GALL_ONLINE_ONLY", "PERSONAL_BONUS", "PREMIUM", "AH_XL", "NEGATE_PREMIUM", "DIGITAL_SCRATCH_CARD", "NEGATE_DIGITAL_SCRATCH_CARD", "BUNDEL"))
    }
}
