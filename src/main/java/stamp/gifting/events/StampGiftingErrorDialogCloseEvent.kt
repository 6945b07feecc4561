/*
 * Describes the analytics event for closing the share-stamps error prompt, sent as a component
 * interaction that carries the displayed error message as its title.
 */
package stamp.gifting.events

import my.AnalyticsEvent2 as AnalyticsEvent
import my.AppScreen
import my.ComponentActionParam
import my.EventParam as ComponentParameter
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventName
import my.PromptAction

data class StampGiftingErrorDialogCloseEvent(val errorMessage: String) : AnalyticsEvent {
    override val name = EventName.COMPONENT_INTERACTION
    /**
     * Built once at construction from errorMessage, in the order type, action, section, title.
     */
    override val params: List<ComponentParameter<*>> = listOf(
        ComponentTypeParam(ComponentType.ERROR_PROMPT),
        ComponentActionParam(PromptAction.CLOSE),
        ComponentSectionParam(AppScreen.SHARE_STAMPS),
        ComponentTitleParam(errorMessage),
    )
}
