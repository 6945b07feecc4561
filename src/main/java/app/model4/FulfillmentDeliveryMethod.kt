package app.model4

/**
 * Each rawValue equals its constant name.
 */
enum class FulfillmentDeliveryMethod(val rawValue: kotlin.String) {
    HOME_DELIVERY("HOME_DELIVERY"),
    PICKUP("PICKUP"),
    PICKUP_HOME_DELIVERY("PICKUP_HOME_DELIVERY"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN__ is kept out of the known list given here.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("FulfillmentDeliveryMethod", listOf("HOME_DELIVERY", "PICKUP", "PICKUP_HOME_DELIVERY"))
    }
}
