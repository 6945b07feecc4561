package app.model4

/**
 * ALL sits beside CLOSED and OPEN as a value of its own.
 */
enum class FulfillmentStatus(val rawValue: kotlin.String) {
    ALL("ALL"),
    CLOSED("CLOSED"),
    OPEN("OPEN"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN__ is not part of the known list.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("FulfillmentStatus", listOf("ALL", "CLOSED", "OPEN"))
    }
}
