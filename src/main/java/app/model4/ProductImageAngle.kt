/*
 * Maps product image angle strings to enum constants with the same twelve values as
 * ProductCardImageAngle, plus UNKNOWN__.
 */
package app.model4

enum class ProductImageAngle(val rawValue: kotlin.String) {
    ANGLE_2D1("ANGLE_2D1"),
    ANGLE_4D1("ANGLE_4D1"),
    ANGLE_4D2("ANGLE_4D2"),
    ANGLE_4D3("ANGLE_4D3"),
    ANGLE_4D4("ANGLE_4D4"),
    ANGLE_4D5("ANGLE_4D5"),
    ANGLE_4D6("ANGLE_4D6"),
    ANGLE_4D7("ANGLE_4D7"),
    ANGLE_5D1("ANGLE_5D1"),
    ANGLE_5D2("ANGLE_5D2"),
    ANGLE_5D3("ANGLE_5D3"),
    HERO("HERO"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Returns the first constant whose rawValue equals the input exactly, so "ANGLE_5D3" gives
         * ANGLE_5D3 and "angle_5d3" gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): ProductImageAngle = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * Holds the twelve schema names, without UNKNOWN__.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("ProductImageAngle", listOf("ANGLE_2D1", "ANGLE_4D1", "ANGLE_4D2", "ANGLE_4D3", "ANGLE_4D4", "ANGLE_4D5", "ANGLE_4D6", "ANGLE_4D7", "ANGLE_5D1", "ANGLE_5D2", "ANGLE_5D3", "HERO"))
    }
}
