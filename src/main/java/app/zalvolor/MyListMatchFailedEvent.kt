/*
 * Tracked event for a scanned item that could not be matched to a list product. It is a
 * CUSTOM_EVENT_1 with no section or action type, timestamped at creation. Its params mark the
 * my-list section, the matching-failed action and the interaction kind.
 */
package app.zalvolor

import analytics.NowTimestamp
import my.ActionDescriptionParam
import my.ActionType
import my.ActionTypeParam
import my.AnalyticsEvent
import my.AppSection
import my.AppSectionParam
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam
import my.ListTypeParam
import my.AnalyticsEvent2 as TrackedEvent

class MyListMatchFailedEvent(
    scannedItemId: String,
    scannedItemTitle: String,
) : TrackedEvent {

    override val name: AnalyticsEvent = AnalyticsEvent.CUSTOM_EVENT_1

    override val section: AppSection? = null

    override val actionType: ActionType? = null

    override val timestamp: Long = NowTimestamp.currentEpochMillis()

    /**
     * The description joins id and title with " - ", so id 123 and title Milk give "123 - Milk".
     * ListTypeParam is built with its defaults.
     */
    private val events: List<EventParam<*>> = listOf(
        AppSectionParam(
            value = AppSection.MY_LIST,
        ),
        ActionTypeParam(
            value = ActionType.MY_LIST_MATCHING_FAILED,
        ),
        InteractionTypeParam(
            value = InteractionKind.INTERACTION,
        ),
        ListTypeParam(),
        ActionDescriptionParam(
            value = "$scannedItemId - $scannedItemTitle",
        ),
    )

    /**
     * Exposes the list built once at construction.
     */
    override val params: List<EventParam<*>> = events
}
