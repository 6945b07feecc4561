package app.model4

/**
 * IRRELEVANT is a value of its own, separate from UNKNOWN__.
 */
enum class Gender(val rawValue: kotlin.String) {
    FEMALE("FEMALE"),
    MALE("MALE"),
    IRRELEVANT("IRRELEVANT"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN__ is left out of the known list.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("Gender", listOf("FEMALE", "MALE", "IRRELEVANT"))
    }
}
