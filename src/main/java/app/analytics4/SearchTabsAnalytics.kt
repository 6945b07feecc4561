/*
 * Builds a click event for the search tabs, carrying the typed query and which tab was chosen. Its
 * values are fixed when the object is constructed.
 */
package app.analytics4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class SearchTabsAnalytics(
    query: String,
    tabIndex: Int
) : ComponentInteraction {

    private val pageContext = ComponentInteraction.ActionType.ClickAction
    /**
     * Only index 0 maps to "Producten". Any other index, such as 1, 5 or -1, maps to "Recepten".
     * The query is passed as the last argument.
     */
    private val analyticsData = AnalyticsComponent(
        null,
        AnalyticsComponent.Section.Search,
        AnalyticsComponent.ComponentType.ComponentTypeButton,
        AnalyticsComponent.SubType.SubTypeTab,
        if (tabIndex == 0) {
            "Producten"
        } else {
            "Recepten"
        },
        "Search tabs",
        null,
        null,
        query
    )

    override val component: AnalyticsComponent get() = analyticsData

    override val action: ComponentInteraction.ActionType get() = pageContext
}
