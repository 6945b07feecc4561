package analytics

import app.tracking6.EventTracker
import app.navigation.NavigationRequest
import member.LegacyMemberRepository
import nl.ah.appie.member.domain.model.SubscriptionModel

/**
 * The screens' analytics: the app's tracker, which they send their events to, over the member
 * repository whose member the events describe. Made by hand where a screen needs one.
 */
class AnalyticsManager(
    val eventTracker: EventTracker,
    private val legacyMemberRepository: LegacyMemberRepository,
) {

    /**
     * the e-mail and SMS settings screen's view, with each
     * subscription the screen offers marked as held or not ("true"/"false", by its backend name).
     */
    fun trackEmailAndSmsNotifications(memberSubscriptions: Set<SubscriptionModel>, allSubscriptions: Set<SubscriptionModel>) {
        eventTracker.track(object : NavigationRequest("/meer/instellingen/notificaties/email-en-sms") {
            override fun toAnalyticsMap(): Map<String, String> = allSubscriptions.associate {
                (it.toBackendModel() ?: it.name) to (it in memberSubscriptions).toString()
            }
        })
    }

    /**
     * the push notification settings screen's view, marked the same way, under the
     * push page of the notification settings.
     */
    fun trackPushNotificationsSettings(memberSubscriptions: Set<SubscriptionModel>, allSubscriptions: Set<SubscriptionModel>) {
        eventTracker.track(object : NavigationRequest("/meer/instellingen/notificaties/push") {
            override fun toAnalyticsMap(): Map<String, String> = allSubscriptions.associate {
                (it.toBackendModel() ?: it.name) to (it in memberSubscriptions).toString()
            }
        })
    }

    fun trackEvent(event: app.tracking6.AnalyticsEvent) {
        eventTracker.track(event)
    }
}
