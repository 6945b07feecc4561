/*
 * Records a click on the share button on the digital receipt detail screen, titled
 * "receipt_share". The timestamp and the days since the transaction are fixed when the object is
 * constructed, not when it is sent. section and actionType are null.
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

internal class ReceiptShareInteraction(transactionDate: LocalDateTime) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    override val timestamp = NowTimestamp.currentEpochMillis("now(...)")

    /**
     * The subsection is DETAIL rather than OVERVIEW, since sharing happens from the receipt detail
     * screen.
     */
    override val params: List<StringEventParam> = listOf(
        ComponentSectionParam(AppScreen.DIGITAL_RECEIPT),
        ComponentSubSectionParam(AppScreen.DETAIL),
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentTitleParam("receipt_share"),
        ComponentReferenceParam(transactionDate.daysSinceNow()),
    )

    override val section: AppSection? = null
    override val actionType: ActionType? = null
}
