/*
 * Builds a component-interaction event for closing the save-twice upsell prompt; the class is open
 * so it can be subclassed.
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

open class SaveTwiceCloseScreen(screenName: String) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * The action comes from PromptAction.CLOSE, the section is "premium " plus the screen name,
     * and no operation param is sent.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.COMPONENT),
        ComponentActionParam(PromptAction.CLOSE),
        ComponentTitleParam("spaar nu 2x zo snel"),
        ComponentReferenceParam("upsell"),
        ComponentSectionParam("premium ${screenName}"),
    )
}
