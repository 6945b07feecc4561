/*
 * Records a click on the cancel button of the receipt-delete prompt on the digital receipt
 * overview. It is a button-click component interaction titled "receipt_delete_cancel". The
 * timestamp and day count are fixed when the object is constructed. section and actionType are
 * left null.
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

internal class ReceiptDeleteCancelInteraction(transactionDate: LocalDateTime) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    override val timestamp = NowTimestamp.currentEpochMillis("now(...)")

    /**
     * Only the title differs from ReceiptDeleteInteraction, so that title alone separates a cancel
     * from a delete.
     */
    override val params: List<StringEventParam> = listOf(
        ComponentSectionParam(AppScreen.DIGITAL_RECEIPT),
        ComponentSubSectionParam(AppScreen.OVERVIEW),
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentTitleParam("receipt_delete_cancel"),
        ComponentReferenceParam(transactionDate.daysSinceNow()),
    )

    override val section: AppSection? = null
    override val actionType: ActionType? = null
}
