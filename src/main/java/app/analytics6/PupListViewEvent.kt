/*
 * Reports "click list PUP view"; the tab-navigation-bar component comes from ListAndOrdersEvent.
 */
package app.analytics6

import app.analytics.event.ComponentInteraction

class PupListViewEvent : ListAndOrdersEvent() {

    private val eventName = ComponentInteraction.ActionType.OtherAction(
        analyticsName = "click list PUP view"
    )

    override val action: ComponentInteraction.ActionType get() =
        eventName
}
