/*
 * Builds the button-click analytics events for the "npl-cards-onboarding" section, following the
 * same pattern as the card overview events. Each singleton subtype supplies its title to the
 * sealed base, which reports a component-interaction event with fixed parameters.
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

sealed class NplCardOnboardingAnalyticsAction(title: String) : AnalyticsEvent2 {
    override val name: Events = Events.COMPONENT_INTERACTION
    override val section: AppSection? = null
    override val actionType: ActionType? = null
    /**
     * Only the section and reference values differ from the overview events. Each subtype's title
     * is sent exactly as written, as the final parameter.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam("npl-cards-onboarding"),
        ComponentReferenceParam("onboarding"),
        ComponentTitleParam(title)
    )

    data object AddNplCard : NplCardOnboardingAnalyticsAction("Voeg cadeaukaart toe")

    data object ViewProducts : NplCardOnboardingAnalyticsAction("Bekijk alle deelnemende producten")
}
