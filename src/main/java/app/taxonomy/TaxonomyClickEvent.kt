/*
 * Describes a click on a taxonomy category button for analytics. It takes the section and the
 * numbered title from the given params.
 */
package app.taxonomy

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

data class TaxonomyClickEvent(
    val taxonomyEventParams: TaxonomyEventParams
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ClickAction

    /**
     * Built once at construction from the params' precomputed section and label.
     */
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.AssortmentAndSearch,
        section = taxonomyEventParams.screenEvent,
        componentType = AnalyticsComponent.ComponentType.Categories,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        title = taxonomyEventParams.label,
    )
}
