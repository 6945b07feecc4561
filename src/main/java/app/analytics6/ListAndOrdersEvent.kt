/*
 * Base for check-in events on the tab navigation bar: it fixes the component and leaves the action
 * to subclasses.
 */
package app.analytics6

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

abstract class ListAndOrdersEvent : ComponentInteraction {

    private val eventData = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Checkin,
        componentType = AnalyticsComponent.ComponentType.TabNavigationBar,
        null,
        null,
        null,
        null,
        null,
        null,
    )

    /**
     * Final, so subclasses such as PupListViewEvent cannot change the reported component.
     */
    final override val component: AnalyticsComponent get() = eventData
}
