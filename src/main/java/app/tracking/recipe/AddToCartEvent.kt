package app.tracking.recipe

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class AddToCartEvent(
    recipeId: Long
) : ComponentInteraction {
    /**
     * Built once at construction from recipeId; for id 42 the target is
     * "/recepten/detail/42/ingredienten" and groupId is "42".
     */
    override val event: AnalyticsComponent =
        AnalyticsComponent(
            componentTeam = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.MyRecipes,
            componentType = AnalyticsComponent.ComponentType.RegularButton,
            position = null,
            title = "Add-to-cart",
            team = "Recipecard",
            label = null,
            target = "/recepten/detail/$recipeId/ingredienten",
            groupId = recipeId.toString()
        )

    override val eventType: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction

}
