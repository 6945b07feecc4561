package listanalytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction

/**
 * The my list's sort menu: the sorting chosen (department, manual or a store's route), as the list's
 * other menu events (InitializeClearListEvent, ShareListEvent) are tracked.
 */
data class SortingEvent(val type: Type) : ComponentInteraction {

    enum class Type(val analyticsName: String) {
        DEPARTMENT_SORTING("department sorting"),
        MANUAL_SORTING("manual sorting"),
        STORE_SORTING("store sorting"),
    }

    override val action = ComponentInteraction.ActionType.OtherAction(type.analyticsName)

    override val component = AnalyticsComponent(
        team = ComponentTeam.ListAndOrders,
        section = Section.MyList2,
        componentType = ComponentType.Menu2,
    )
}
