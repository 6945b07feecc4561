/*
 * Analytics click event for the add-to-cart button on a recipe card, tagged with the recipe id.
 */
package app.tracking.recipe

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class AddToCartEvent(
    recipeId: Long
) : ComponentInteraction {
    /**
     * Built once at construction; the recipe id appears both in the target path and as
     * additionalInfo, so id 42 gives /recepten/detail/42/ingredienten and additionalInfo "42".
     */
    override val component: AnalyticsComponent =
        AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.MyRecipes,
            componentType = AnalyticsComponent.ComponentType.RegularButton,
            subType = null,
            innerText = "Add-to-cart",
            title = "Recipecard",
            subTitle = null,
            targetUrl = "/recepten/detail/$recipeId/ingredienten",
            additionalInfo = recipeId.toString()
        )

    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction

}
