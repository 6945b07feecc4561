package tracking

/**
 * The kind of a tracked event: a screen view or an app session. Written from its callers (the screen
 * events, `app.tracking6.ScreenTrackable`, `tracking.Trackable`).
 */
enum class AnalyticsEventType {
    SCREEN_VIEW,
    APP_SESSION,
}
