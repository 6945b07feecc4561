/*
 * Reports a tap on a recipe lane's "Toon alle" link as an analytics interaction. The lane title
 * serves as a label field and also builds the target path, and the shared formatter turns the
 * instance into a map and a summary.
 */
package app.events2

import app.analytics.event.ComponentInteraction
import app.helpers.TextNormalizer

data class RecipeLaneShowAllClickEvent(
    val laneTitle: String,
) : app.analytics.event.ComponentInteraction {

    private val page: app.analytics.event.ComponentInteraction.ActionType =
        app.analytics.event.ComponentInteraction.ActionType.ClickAction

    private val trackingEvent =
        app.analytics.event.AnalyticsComponent(
            app.analytics.event.AnalyticsComponent.ComponentTeam.WhatsForDinner,
            app.analytics.event.AnalyticsComponent.Section.OblavikHome,
            app.analytics.event.AnalyticsComponent.ComponentType.RegularLink,
            app.analytics.event.AnalyticsComponent.SubType.SubTypeLink,
            "Toon alle",
            laneTitle,
            null,
            "${"/recepten"}/${TextNormalizer.toSlug(laneTitle)}",
            null,
        )

    override val component: app.analytics.event.AnalyticsComponent get() = trackingEvent
    override val action: app.analytics.event.ComponentInteraction.ActionType get() = page

    override fun toAnalyticsMap(): Map<String, String> = ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)

    override val summary: String get() = ComponentInteraction.ComponentInteractionFormatter.describe(this)
}
