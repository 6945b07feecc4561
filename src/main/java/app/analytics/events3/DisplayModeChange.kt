package app.analytics.events3

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction

/**
 * The my list menu's view mode toggle: the display mode switched to, as the list's other menu events are tracked.
 */
data class DisplayModeChange(val displayMode: DisplayMode) : ComponentInteraction {

    enum class DisplayMode { DISPLAY_MODE_COMPACT, DISPLAY_MODE_REGULAR }

    override val action = ComponentInteraction.ActionType.OtherAction(displayMode.name.lowercase())

    override val component = AnalyticsComponent(
        team = ComponentTeam.ListAndOrders,
        section = Section.MyList2,
        componentType = ComponentType.Menu2,
    )
}
