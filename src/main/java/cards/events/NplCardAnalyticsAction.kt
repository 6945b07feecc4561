/*
 * Builds the button-click analytics events for the "npl-card" overview section. Each singleton
 * subtype passes its own title to the sealed base. The base then produces a component-interaction
 * event with fixed type, action, section and reference parameters, and appends that title as the
 * last parameter.
 */
package cards.events

import my.ActionType
import my.AnalyticsEvent2
import my.AppSection
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.EventName as Events
import my.PromptAction

sealed class NplCardAnalyticsAction(title: String) : AnalyticsEvent2 {
    override val name: Events = Events.COMPONENT_INTERACTION
    override val section: AppSection? = null
    override val actionType: ActionType? = null
    /**
     * The list is built once, when each data object is constructed, from its title. The entries
     * are in a fixed order, with the title always last. For example, MoreInfo carries the title
     * "More Info" after the four fixed parameters.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam("npl-card"),
        ComponentReferenceParam("overview"),
        ComponentTitleParam(title)
    )

    data object DeleteCard : NplCardAnalyticsAction("Delete card")

    data object DeleteCardCancelled : NplCardAnalyticsAction("Delete card cancelled")

    data object DeleteCardConfirmed : NplCardAnalyticsAction("Delete card confirmed")

    data object DeleteCardNotPossible : NplCardAnalyticsAction("Delete card not possible")

    data object MoreInfo : NplCardAnalyticsAction("More Info")
}
