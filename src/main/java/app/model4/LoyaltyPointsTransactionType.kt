/*
 * Converts loyalty points transaction type strings into enum constants, keeping the schema's own
 * UNKNOWN separate from the UNKNOWN__ fallback.
 */
package app.model4

enum class LoyaltyPointsTransactionType(val rawValue: kotlin.String) {
    CORRECTION("CORRECTION"),
    GIFT_RECEIVED("GIFT_RECEIVED"),
    GIFT_SENT("GIFT_SENT"),
    ONLINE("ONLINE"),
    ONLINE_BOOSTED("ONLINE_BOOSTED"),
    PAYOUT("PAYOUT"),
    REDEEMED("REDEEMED"),
    STORE("STORE"),
    STORE_BOOSTED("STORE_BOOSTED"),
    UNKNOWN("UNKNOWN"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Scans the constants for an exact match, so "UNKNOWN" returns UNKNOWN, while an unlisted
         * string such as "REFUND" returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): LoyaltyPointsTransactionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * Holds the ten schema names, including UNKNOWN but not UNKNOWN__.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("LoyaltyPointsTransactionType", listOf("CORRECTION", "GIFT_RECEIVED", "GIFT_SENT", "ONLINE", "ONLINE_BOOSTED", "PAYOUT", "REDEEMED", "STORE", "STORE_BOOSTED", "UNKNOWN"))
    }
}
