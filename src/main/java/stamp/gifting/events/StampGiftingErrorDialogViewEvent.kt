/*
 * Describes the analytics event for the share-stamps error prompt being shown, sent as a component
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

data class StampGiftingErrorDialogViewEvent(val errorMessage: String) : AnalyticsEvent {
    override val name = EventName.COMPONENT_INTERACTION
    /**
     * Matches the close event's list except that the action is VIEW instead of CLOSE.
     */
    override val params: List<ComponentParameter<*>> = listOf(
        ComponentTypeParam(ComponentType.ERROR_PROMPT),
        ComponentActionParam(PromptAction.VIEW),
        ComponentSectionParam(AppScreen.SHARE_STAMPS),
        ComponentTitleParam(errorMessage),
    )
}
