/*
 * A screen view event whose summary names the screen, such as "Screen View: Home".
 */
package app.analytics.event

interface ScreenView : AnalyticsEvent {
    val screenName: String

    override val summary: String
        get() = "Screen View: $screenName"
}
