package tracking

import trackingactions.TrackingAction
import trackingactions.TrackingActionEvent

/**
 * The kind of user event a [TrackingData] reports: an interaction with an element (a tap) or an
 * impression (the element was shown). Written from its callers (`app.compose.actions2.OrderCard`,
 * the QuateVel too-early screen's impression).
 */
sealed class TrackingEvent(val type: String) {
    companion object {
        /** A self-scan action's event in a store and on a page (the handscanner checkout's start of payment). */
        operator fun invoke(action: TrackingAction, storeNumber: Int, pageName: String, description: String?) =
            TrackingActionEvent(action, storeNumber, pageName, description)
    }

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
