/*
 * Describes a view of the taxonomy categories for analytics, building a custom section from the
 * screen name.
 */
package app.taxonomy

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

data class TaxonomyViewEvent(
    val taxonomyScreenName: String,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ViewAction
    /**
     * Uses the same team, component type and subtype as the click event but sets no title, because
     * only the screen name is given here.
     */
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.AssortmentAndSearch,
        section = AnalyticsComponent.Section.CustomSection(analyticsName = taxonomyScreenName),
        componentType = AnalyticsComponent.ComponentType.Categories,
        subType = AnalyticsComponent.SubType.SubTypeButton,
    )
}
