/*
 * Maps product card image angle strings to enum constants, falling back to UNKNOWN__ for an
 * unlisted angle.
 */
package app.model4

enum class ProductCardImageAngle(val rawValue: kotlin.String) {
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
         * Makes an exact string match over all thirteen constants, so "HERO" gives HERO and
         * "ANGLE_4D8" gives UNKNOWN__; "UNKNOWN__" itself also gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): ProductCardImageAngle = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * Holds the twelve schema names, without UNKNOWN__.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("ProductCardImageAngle", listOf("ANGLE_2D1", "ANGLE_4D1", "ANGLE_4D2", "ANGLE_4D3", "ANGLE_4D4", "ANGLE_4D5", "ANGLE_4D6", "ANGLE_4D7", "ANGLE_5D1", "ANGLE_5D2", "ANGLE_5D3", "HERO"))
    }
}
