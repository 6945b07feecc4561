/*
 * Singleton analytics event reporting that the notification after a card deletion was displayed,
 * under debit card tokenization and profile settings. Because it is an object, its six parameters
 * are built once, and the same list is handed to every caller on every send.
 */
package app.debitcard.tracking

import analytics.NowTimestamp
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.PromptAction
import my.EventParam
import my.StringEventParam

/**
 * Impression, not a click, of the notification shown after a card is deleted. Its timestamp is
 * taken each time it is read.
 */
object CardDeletionSuccessNotification : AnalyticsEvent2 {

    private val interactionType = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * This event pairs NOTIFICATION with IMPRESSION, where most events in this package pair BUTTON
     * with CLICK.
     */
    private val component = ComponentTypeParam(ComponentType.NOTIFICATION)
    private val action = ComponentActionParam(PromptAction.IMPRESSION)
    private val sectionParam = ComponentSectionParam(AppScreen.DEBIT_CARD_TOKENIZATION)
    private val subSection = ComponentSubSectionParam(AppScreen.PROFILE_SETTINGS)
    private val title = ComponentTitleParam("card deletion")
    /**
     * CardDeletionTrashEvent shares this title, section and subsection. Only the reference, the
     * component type and the action tell the two apart.
     */
    private val reference = ComponentReferenceParam("successful")
    private val events =
        listOf(component, action, sectionParam, subSection, title, reference)

    override val name: AnalyticsEvent
        get() = interactionType
    override val section: AppSection?
        get() = null
    override val actionType: ActionType?
        get() = null
    override val params: List<EventParam<*>>
        get() = events
    override val timestamp: Long
        get() = NowTimestamp.currentEpochMillis("now(...)")
}
