/*
 * Records a click on the receipt delete button on the digital receipt overview, titled
 * "receipt_delete". Like the other receipt events, it fixes its timestamp and whole-day
 * transaction age at construction. section and actionType are null, so it relies on params for its
 * context.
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

internal class ReceiptDeleteInteraction(transactionDate: LocalDateTime) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    override val timestamp = NowTimestamp.currentEpochMillis("now(...)")

    /**
     * The reference string is the transaction's age in days with the fraction dropped, so a
     * receipt from earlier today gives "0".
     */
    override val params: List<StringEventParam> = listOf(
        ComponentSectionParam(AppScreen.DIGITAL_RECEIPT),
        ComponentSubSectionParam(AppScreen.OVERVIEW),
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentTitleParam("receipt_delete"),
        ComponentReferenceParam(transactionDate.daysSinceNow()),
    )

    override val section: AppSection? = null
    override val actionType: ActionType? = null
}
