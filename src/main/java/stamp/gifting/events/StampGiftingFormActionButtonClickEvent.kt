/*
 * Describes the analytics event for a button click on the share-stamps form, reporting the
 * button's label and the amount being gifted.
 */
package stamp.gifting.events

import my.AnalyticsEvent2 as AnalyticsEvent
import my.AppScreen
import my.ComponentActionParam
import my.EventParam as ComponentParameter
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventName
import my.PromptAction

/**
 * Both values are fixed when the event is created, so a new instance is needed for each click.
 */
data class StampGiftingFormActionButtonClickEvent(
    val buttonText: String,
    val giftingAmount: Int,
) : AnalyticsEvent {
    override val name = EventName.COMPONENT_INTERACTION
    override val params: List<ComponentParameter<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(AppScreen.SHARE_STAMPS),
        ComponentTitleParam(buttonText),
        ComponentReferenceParam("$giftingAmount")
    )
}
