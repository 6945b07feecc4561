/*
 * Names the deeplink destinations a flow can be opened at, each with the query parameter that
 * identifies it and a label. Route lists which of these each flow accepts, and BaseFragment reads
 * one from its arguments into FlowViewModel.
 */
package app.flow2

enum class DeeplinkType(
    private val queryParameter: String,
    private val displayValue: String,
) {
    FENDATIA_DONATIONS(queryParameter = "fendatiaDonations", displayValue = "Fendatia Donations (deeplink)"),
    BACKSTAGE_DEMO(queryParameter = "backstageDemo", displayValue = "Backstage Demo (deeplink)"),
    DELIVERY_BUNDLE_SALES_PAYMENT_DETAILS(queryParameter = "synoVexSalesPaymentDetails", displayValue = "Delivery Bundle Sales Payment Details (deeplink)"),
    DELIVERY_BUNDLE_SALES_PAYMENT_STATUS(queryParameter = "synoVexSalesPaymentStatus", displayValue = "Delivery Bundle Sales Payment Status (deeplink)"),
    DELIVERY_BUNDLE_SALES_WELCOME(queryParameter = "synoVexSalesWelcome", displayValue = "Delivery Bundle Sales Welcome (deeplink)"),
    PREMIUM_SALES_CALCULATE_SAVINGS(queryParameter = "selnoNiaCalculateSavings", displayValue = "Premium Sales Calculate Savings (deeplink)"),
    PREMIUM_SALES_PAYMENT_DETAILS(queryParameter = "selnoNiaPaymentDetails", displayValue = "Premium Sales Payment Details (deeplink)"),
    PREMIUM_SALES_PAYMENT_STATUS(queryParameter = "selnoNiaPaymentStatus", displayValue = "Premium Sales Payment Status (deeplink)"),
    PREMIUM_SALES_WELCOME(queryParameter = "selnoNiaWelcome", displayValue = "Premium Sales Welcome (deeplink)"),
    ;

    /**
     * Returns the query parameter rather than the enum name, so a string template gives
     * "backstageDemo" for BACKSTAGE_DEMO, while valueOf still expects the enum name.
     */
    override fun toString(): String = queryParameter
}
