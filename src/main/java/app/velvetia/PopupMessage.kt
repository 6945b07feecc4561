/*
 * Describes a pop-up view event for analytics, placing title, message and code into one component
 * whose type label depends on the log level.
 */
package app.velvetia

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.hilt.injection.LogLevel

class PopupMessage(
    title: String?,
    message: String,
    level: LogLevel,
    code: String,
) : ComponentInteraction {

    override val action = ComponentInteraction.ActionType.ViewAction

    private val popup: AnalyticsComponent = AnalyticsComponent(
        AnalyticsComponent.ComponentTeam.ListAndOrders,
        AnalyticsComponent.Section.Lansaza,
        AnalyticsComponent.ComponentType.CustomComponentType(
            when (level) {
                LogLevel.INFO -> "Info pop-up"
                LogLevel.ERROR -> "Error pop-up"
                LogLevel.SCAN_ERROR -> "Scan error pop-up"
                LogLevel.SCAN_QUESTION -> "Scan info pop-up"
            }
        ),
        null, null, title, message, null, code
    )

    /**
     * Returns the single component built at construction.
     */
    override val component: AnalyticsComponent
        get() = popup
}
