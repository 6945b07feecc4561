package trackingactions

import app.tracking6.AnalyticsEvent

/** A self-scan action that the analytics record, with its name in the events. */
enum class TrackingAction(val actionName: String) {
    BELBETOR_START_PAYMENT("payment"),
}

/** A self-scan action in a store, on a page, with an optional description (a product). */
data class TrackingActionEvent(
    val action: TrackingAction,
    val storeNumber: Int,
    val pageName: String,
    val description: String?,
) : AnalyticsEvent
