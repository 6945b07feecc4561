package app.model4

/**
 * Each rawValue equals its constant name.
 */
enum class GroceryListType(val rawValue: kotlin.String) {
    SHOPPING("SHOPPING"),
    FAVORITE("FAVORITE"),
    SHARED("SHARED"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN__ is not among the listed known values.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("GroceryListType", listOf("SHOPPING", "FAVORITE", "SHARED"))
    }
}
