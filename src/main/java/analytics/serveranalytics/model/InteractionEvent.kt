package analytics.serveranalytics.model

import analytics.contract.PersonalizationInfo
import analytics2.UserMetadata
import app.analytics.event.AnalyticsEvent
import app.analytics.event.OrderInfo
import app.analytics.event.SearchInfo
import session.SessionInfo

/**
 * One analytics event queued for the interaction events upload, with the session, user, order,
 * search, screen and shopping intent it happened in, stamped with the time it was queued.
 */
data class InteractionEvent(
    val event: AnalyticsEvent,
    val session: SessionInfo,
    val userInfo: UserMetadata,
    val orderInfo: OrderInfo?,
    val searchInfo: SearchInfo?,
    val screenName: String,
    val timeOnScreenMillis: Long,
    val isNewSession: Boolean,
    val personalizationInfo: PersonalizationInfo?,
    val timestampMillis: Long = System.currentTimeMillis(),
) {
    val analyticsEvent: AnalyticsEvent get() = event
    val sessionInfo: SessionInfo get() = session
    val userMetadata: UserMetadata get() = userInfo
    val pagePath: String get() = screenName
    val consentLevel: String get() = userInfo.consentLevel.orEmpty()
}
