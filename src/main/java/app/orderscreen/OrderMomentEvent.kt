/*
 * Events from the order-moment UI; the only one asks to change it.
 */
package app.orderscreen

sealed class OrderMomentEvent {
    data object ChangeOrderMoment : OrderMomentEvent()
}
