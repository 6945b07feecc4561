/*
 * Base class for stamps interaction analytics events. Each subclass passes one InteractionKind,
 * which becomes the single parameter, while the event name stays fixed and section and action type
 * stay null.
 */
package app.loyalty.stamps

import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam
import java.time.Instant

sealed class AbstractDorviRelEvent(
    interactionType: InteractionKind
) : AnalyticsEvent2 {
    override val name = AnalyticsEvent.PURCHASE_STAMPS_INTERACTION

    /**
     * Read once, when the instance is built; for object subclasses that happens on first access,
     * not on each send.
     */
    override val timestamp = Instant.now().toEpochMilli()

    override val params: List<EventParam<*>> = listOf(InteractionTypeParam(interactionType))

    override val section: AppSection? = null

    override val actionType: ActionType? = null
}
