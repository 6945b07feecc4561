/*
 * Web flow types, each with the string value it is known by.
 */
package webflow

enum class WebFlowType(val value: String) {
    DASHBOARD("dashboard"),
    CUSTOMER_SERVICE_CHAT("klantenservice-chat"),
}
