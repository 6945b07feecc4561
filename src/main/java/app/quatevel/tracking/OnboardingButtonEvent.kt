/*
 * Builds the common fields of onboarding button-click analytics. Each subclass passes only its
 * label, which becomes the action description after the interaction type. The name, onboarding
 * section and button-click action are fixed. The timestamp is stored once, when an instance is
 * constructed.
 */
package app.quatevel.tracking

import my.ActionDescriptionParam
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam
import java.time.Instant

/**
 * Button clicks in QuateVel onboarding. Subclasses supply only the description.
 */
sealed class OnboardingButtonEvent(description: String) : AnalyticsEvent2 {
    override val params: List<EventParam<*>> = listOf(
        InteractionTypeParam(InteractionKind.INTERACTION),
        ActionDescriptionParam(description),
    )
    override val name: AnalyticsEvent = AnalyticsEvent.CUSTOM_EVENT_1
    override val section: AppSection = AppSection.BONUS_BOX_ONBOARDING
    override val actionType: ActionType = ActionType.BUTTON_CLICK
    override val timestamp: Long = Instant.now().toEpochMilli()
}
