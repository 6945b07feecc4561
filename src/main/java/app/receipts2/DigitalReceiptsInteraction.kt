/*
 * Builds a component-interaction analytics event for a button click on the digital receipt
 * overview, titled "digital_receipts". The timestamp and day count are set when the object is
 * constructed, not when the event is sent. section and actionType stay null, so the event's
 * context travels only in params.
 */
package app.receipts2

import analytics.NowTimestamp
import java.time.LocalDateTime
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentType
import my.ComponentTypeParam
import my.ComponentTitleParam
import my.PromptAction
import my.StringEventParam

internal class DigitalReceiptsInteraction(transactionDate: LocalDateTime) : AnalyticsEvent2 {

    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    override val timestamp = NowTimestamp.currentEpochMillis("now(...)")

    /**
     * The reference is the transaction's age in whole days: a receipt 3 days and 5 hours old gives
     * "3".
     */
    override val params: List<StringEventParam> = listOf(
        ComponentSectionParam(AppScreen.DIGITAL_RECEIPT),
        ComponentSubSectionParam(AppScreen.OVERVIEW),
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentTitleParam("digital_receipts"),
        ComponentReferenceParam(transactionDate.daysSinceNow()),
    )

    override val section: AppSection? = null
    override val actionType: ActionType? = null
}
