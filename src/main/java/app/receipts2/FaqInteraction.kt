/*
 * Builds an analytics event for opening an FAQ entry on the digital receipt detail screen. The
 * title is the topic's Dutch label, not an identifier. The timestamp and day count are fixed at
 * construction. section and actionType are null, so the event's context is carried in params.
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

internal class FaqInteraction(faq: FaqTopic, transactionDate: LocalDateTime) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    override val timestamp = NowTimestamp.currentEpochMillis("now(...)")

    /**
     * The last entry is the whole days since the transaction, computed once when the event object
     * is created.
     */
    override val params: List<StringEventParam> = listOf(
        ComponentSectionParam(AppScreen.DIGITAL_RECEIPT),
        ComponentSubSectionParam(AppScreen.DETAIL),
        ComponentTypeParam(ComponentType.FAQ),
        ComponentActionParam(PromptAction.OPEN),
        ComponentTitleParam(faq.label),
        ComponentReferenceParam(transactionDate.daysSinceNow()),
    )

    override val section: AppSection? = null
    override val actionType: ActionType? = null
}
