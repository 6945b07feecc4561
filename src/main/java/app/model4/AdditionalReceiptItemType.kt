/*
 * Maps receipt item type strings to enum constants, with UNKNOWN__ catching any string outside the
 * nine listed values.
 */
package app.model4

enum class AdditionalReceiptItemType(val rawValue: kotlin.String) {
    ITEM("ITEM"),
    PURCHASE_STAMPS("PURCHASE_STAMPS"),
    WEIGHT("WEIGHT"),
    DEPOSIT("DEPOSIT"),
    DEPOSIT_GROCERIES("DEPOSIT_GROCERIES"),
    DEPOSIT_CRATES("DEPOSIT_CRATES"),
    DEPOSIT_BAGS("DEPOSIT_BAGS"),
    SERVICE_MEMO("SERVICE_MEMO"),
    NPL_VEGA("NPL_VEGA"),
    /**
     * Stands for a value that is not among the known values of this type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Checks every constant for an exact, case-sensitive rawValue match, so "DEPOSIT" gives
         * DEPOSIT, while "deposit" or an empty string gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): AdditionalReceiptItemType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * Holds the nine schema names in declaration order; UNKNOWN__ is not among them.
         */
        private val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("AdditionalReceiptItemType", listOf("ITEM", "PURCHASE_STAMPS", "WEIGHT", "DEPOSIT", "DEPOSIT_GROCERIES", "DEPOSIT_CRATES", "DEPOSIT_BAGS", "SERVICE_MEMO", "NPL_VEGA"))
    }
}
