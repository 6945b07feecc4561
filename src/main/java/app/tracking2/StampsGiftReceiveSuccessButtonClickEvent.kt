package app.tracking2

import my.ActionType
import my.AnalyticsEvent
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import analytics.EventName
import my.EventParam
import my.PromptAction

/**
 * Click on the button shown after stamps were received; equality and hash depend on the button
 * text only.
 */
class StampsGiftReceiveSuccessButtonClickEvent(val buttonText: String) : AnalyticsEvent {
    override val name: EventName = EventName.COMPONENT_INTERACTION
    override val parameters: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(AppScreen.SHARE_STAMPS),
        ComponentTitleParam(buttonText),
        ComponentReferenceParam("Zegels ontvangen")
    )

    /**
     * A getter, not a stored value: every read yields a new timestamp, so it is not fixed at
     * construction.
     */
    override val timestamp: Long
        get() = AnalyticsEvent.Defaults.timestamp()

    override val actionType: ActionType?
        get() = null

    override val section: AppSection?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return other is StampsGiftReceiveSuccessButtonClickEvent && buttonText == other.buttonText
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return buttonText.hashCode()
    }

    override fun toString(): String {
        // The class name printed here differs from the real class name; logs will show this text.
        return "StampsGiftReceiveSuccessActionButtonClickEvent(buttonText=$buttonText)"
    }
}
