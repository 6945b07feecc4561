/*
 * Reports "click map PUP view"; the tab-navigation-bar component comes from ListAndOrdersEvent.
 */
package app.analytics6

import app.analytics.event.ComponentInteraction

class PupMapViewEvent : ListAndOrdersEvent() {

    private val eventName = ComponentInteraction.ActionType.OtherAction(
        analyticsName = "click map PUP view"
    )

    override val action: ComponentInteraction.ActionType get() =
        eventName
}
