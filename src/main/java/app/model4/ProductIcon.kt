/*
 * Defines product icon constants with the same seventeen raw values as ProductCardIcon, plus the
 * UNKNOWN__ fallback constant.
 */
package app.model4

/**
 * Kotlin's generated valueOf throws IllegalArgumentException for an unlisted name such as
 * "NUTRISCORE_F", so it does not fall back to UNKNOWN__ the way safeValueOf does in sibling enums.
 */
enum class ProductIcon(val rawValue: kotlin.String) {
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
         * Holds the schema names only; UNKNOWN__ is not one of them.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("ProductIcon", listOf("PRICE_FAVORITE", "VEGETARIAN", "VEGAN", "LOCALLY_PRODUCED", "ORGANIC", "FROZEN", "BAKE_OFF", "NEW", "DISCOUNT_PACK", "PRIZE_WINNER", "XL_STORE", "AVAILABLE_IN_STORE", "NUTRISCORE_A", "NUTRISCORE_B", "NUTRISCORE_C", "NUTRISCORE_D", "NUTRISCORE_E"))
    }
}
