package app.model4

/**
 * Each rawValue equals its constant name.
 */
enum class ProductShopType(val rawValue: kotlin.String) {
    AH("AH"),
    ET("ET"),
    GA("GA"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: kotlin.String): ProductShopType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * UNKNOWN__ is excluded from the known list.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("ProductShopType", listOf("AH", "ET", "GA"))
    }
}
