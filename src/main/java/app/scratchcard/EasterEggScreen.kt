/*
 * Builds a component-interaction analytics event for viewing the easter-egg overlay. Every
 * parameter is fixed except the section, which depends on the timestamp given at construction.
 */
package app.scratchcard

import builder.formatWithPrefix
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentSubTypeParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

class EasterEggScreen(timestamp: Long) : AnalyticsEvent2 {
    override val name: AnalyticsEvent
        get() = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * Section and action type are always null, so everything this event reports is carried in
     * params.
     */
    override val section: AppSection? get() = null
    override val actionType: ActionType? get() = null

    /**
     * The list is built once, when the object is created. Its section entry is formatWithPrefix
     * applied to the timestamp with the "digital savings - " prefix. Its reference reuses the
     * "gekrast" label from ScratchStateScreen.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.EASTER_EGG),
        ComponentSubTypeParam("overlay"),
        ComponentActionParam(PromptAction.VIEW),
        ComponentSectionParam(timestamp.formatWithPrefix("digital savings - ")),
        ComponentTitleParam("easter_egg"),
        ComponentReferenceParam("gekrast")
    )
}
