/*
 * Builds a component-interaction event for viewing the save-twice upsell prompt on the stamps
 * screen.
 */
package app.promo.screens

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

open class StampsViewScreen() : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * No screen name is taken, so the section is always "premium koopzegels"; the action comes
     * from PromptAction.VIEW.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.COMPONENT),
        ComponentActionParam(PromptAction.VIEW),
        ComponentTitleParam("spaar nu 2x zo snel"),
        ComponentReferenceParam("upsell"),
        ComponentSectionParam("premium koopzegels"),
    )
}
