/*
 * Maps product card icon strings to enum constants, including five graded NUTRISCORE values, with
 * UNKNOWN__ for any other string.
 */
package app.model4

enum class ProductCardIcon(val rawValue: kotlin.String) {
    PRICE_FAVORITE("PRICE_FAVORITE"),
    VEGETARIAN("VEGETARIAN"),
    VEGAN("VEGAN"),
    LOCALLY_PRODUCED("LOCALLY_PRODUCED"),
    ORGANIC("ORGANIC"),
    FROZEN("FROZEN"),
    BAKE_OFF("BAKE_OFF"),
    NEW("NEW"),
    DISCOUNT_PACK("DISCOUNT_PACK"),
    PRIZE_WINNER("PRIZE_WINNER"),
    XL_STORE("XL_STORE"),
    AVAILABLE_IN_STORE("AVAILABLE_IN_STORE"),
    NUTRISCORE_A("NUTRISCORE_A"),
    NUTRISCORE_B("NUTRISCORE_B"),
    NUTRISCORE_C("NUTRISCORE_C"),
    NUTRISCORE_D("NUTRISCORE_D"),
    NUTRISCORE_E("NUTRISCORE_E"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Makes a linear scan over values(), which builds a new array on each call; "NUTRISCORE_C"
         * returns NUTRISCORE_C, and "NUTRISCORE_F" returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): ProductCardIcon = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * Holds the seventeen schema names in the same order as the constants above, without
         * UNKNOWN__.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("ProductCardIcon", listOf("PRICE_FAVORITE", "VEGETARIAN", "VEGAN", "LOCALLY_PRODUCED", "ORGANIC", "FROZEN", "BAKE_OFF", "NEW", "DISCOUNT_PACK", "PRIZE_WINNER", "XL_STORE", "AVAILABLE_IN_STORE", "NUTRISCORE_A", "NUTRISCORE_B", "NUTRISCORE_C", "NUTRISCORE_D", "NUTRISCORE_E"))
    }
}
