package app.product.details

/**
 * Holds the screen's empty effect: the one emitted when an event needs no further reaction.
 */
object BaseFragment {
    data object ProductDetailEffectsNone : ViewEvent
}
