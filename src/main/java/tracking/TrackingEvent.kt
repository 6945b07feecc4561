package tracking

/**
 * The kind of user event a [TrackingData] reports: an interaction with an element (a tap) or an
 * impression (the element was shown). Written from its callers (`app.compose.actions2.OrderCard`,
 * the QuateVel too-early screen's impression).
 */
sealed class TrackingEvent(val type: String) {
    sealed class Interaction(type: String) : TrackingEvent(type) {
        object Tap : Interaction("tap")
    }

    class Impression(type: String) : TrackingEvent(type) {
        companion object {
            @JvmField
            val DEFAULT = Impression("impression")
        }
    }
}
