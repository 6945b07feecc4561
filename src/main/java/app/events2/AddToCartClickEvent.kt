/*
 * Reports a tap on a recipe card's add-to-cart button as an analytics interaction. The component,
 * action, map and summary all come from one description built at construction, and
 * ComponentInteractionFormatter does the formatting.
 */
package app.events2

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

data class AddToCartClickEvent(
    val recipeId: Long,
) : ComponentInteraction {

    private val page: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction

    /**
     * For recipeId 42 the path is /recepten/detail/42/ingredienten and the last argument is "42";
     * both are fixed for the life of the instance, since recipeId is a val.
     */
    private val trackingEvent =
        AnalyticsComponent(
            AnalyticsComponent.ComponentTeam.WhatsForDinner,
            AnalyticsComponent.Section.OblavikHome,
            AnalyticsComponent.ComponentType.RegularButton,
            null,
            "Add-to-cart",
            "Recipecard",
            null,
            "/recepten/detail/$recipeId/ingredienten",
            recipeId.toString(),
        )

    override val component: AnalyticsComponent get() = trackingEvent
    override val action: ComponentInteraction.ActionType get() = page

    override fun toAnalyticsMap(): Map<String, String> {
        return ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)
    }

    override val summary: String get() = ComponentInteraction.ComponentInteractionFormatter.describe(this)
}
