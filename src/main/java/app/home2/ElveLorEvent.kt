/*
 * Events for a home item's impression and click; a click also carries an order id.
 */
package app.home2

sealed class ElveLorEvent {
    data class OnElveLorImpression(val title: String) : ElveLorEvent()
    data class OnElveLorClicked(val orderId: Long, val title: String):ElveLorEvent()
}
