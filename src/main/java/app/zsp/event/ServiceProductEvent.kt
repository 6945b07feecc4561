package app.zsp.event

/**
 * An action on a sponsored product: a click or an add to the cart.
 */
sealed interface ServiceProductEvent : ServiceEvent
