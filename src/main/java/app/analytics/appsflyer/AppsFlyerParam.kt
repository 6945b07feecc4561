/*
 * Lists the event parameters AppsFlyerEvent can carry, each with the string key sent to AppsFlyer.
 */
package app.analytics.appsflyer

enum class AppsFlyerParam(internal val param: String) {
    DIGITAL_STAMPS_PROGRAM_ID("id"),
    DIGITAL_STAMPS_TOTAL_FULL_CARDS("nr_of_full_cards"),
    DIGITAL_STAMPS_TOTAL_STAMPS("total_stamps"),
    REVENUE("af_revenue"),
    PRICE("af_price"),
    CONTENT_TYPE("af_content_type"),
    ORDER_ID("order_id"),
    RECEIPT_ID("af_receipt_id"),
}
