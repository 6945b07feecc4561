package listanalytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction

/**
 * A sort order picked in the my list sort menu; the component's inner text is the type's name in
 * words ("department sorting", "manual sorting", "store sorting").
 */
class SortingEvent(type: Type) : ComponentInteraction {

    enum class Type { DEPARTMENT_SORTING, MANUAL_SORTING, STORE_SORTING }

    override val action = ComponentInteraction.ActionType.SortAction

    /**
     * Menu2 type, shared with the store choice for sorting.
     */
    override val component = AnalyticsComponent(
        team = ComponentTeam.ListAndOrders,
        section = Section.MyList2,
        componentType = ComponentType.Menu2,
        innerText = type.name.lowercase().replace('_', ' '),
    )
}
