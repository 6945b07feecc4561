/*
 * Closed set of one-shot actions the customer service view model sends to its screen: link
 * openings that carry a URL, and fixed app destinations.
 */
package nl.ah.appie.customerservice.webview.ui

internal sealed class CustomerServiceWebEvent {
    class OpenExternalUrl(val url: String) : CustomerServiceWebEvent()
    class OpenUrl(val url: String) : CustomerServiceWebEvent()
    object OpenHomeDelivery : CustomerServiceWebEvent()
    object OpenPickupPoint : CustomerServiceWebEvent()
    object OpenPersonalDetails : CustomerServiceWebEvent()
    data object Login : CustomerServiceWebEvent()
    object ShowNotificationPopup : CustomerServiceWebEvent()
}
