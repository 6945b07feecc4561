package app.analytics.event

/**
 * An action of the user or the app (going to the background, a login result, a recognised user, a
 * pickup or return) that the interaction events report as a user action of type [action].
 */
interface UserActionEvent : app.tracking6.AnalyticsEvent {
    val action: AppEventType
    val params: Map<String, String>

    enum class AppEventType {
        AppToBackground,
        LoginSuccessful,
        LoginUnsuccessful,
        PickupLansaza,
        ReturnLansaza,
        UserRecognized,
    }
}
