/*
 * Builds a component-interaction analytics event for a button click on the favorites list screen,
 * with its type, action, section and title as event parameters.
 */
package app.lists.tracking

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction
import java.time.Instant

class DiscoverProductsTracking() : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * Captured once at construction in epoch milliseconds, so the recorded time is when the
     * instance was created, not when it is read.
     */
    override val timestamp = Instant.now().toEpochMilli()

    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK), // todo: is this correct, or does this perhaps need another PromptAction
        ComponentSectionParam(AppScreen.FAVORITES_LIST),
        ComponentTitleParam("Ontdek producten")
    )
}
