/*
 * Reports a favorite-list change on a recipe both as a button-click interaction event and as an
 * action component. All three overridden values are computed once at construction from the
 * constructor arguments, which are not kept as fields. The favorite-list action selects both the
 * operation string and the action type, and the author's type selects the recipe origin.
 */
package app.recipe.favorite

import app.analytics.event.ActionComponent
import app.analytics.event.Action2
import model.FavoriteListAction
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import my.AnalyticsEvent
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction
import my.AnalyticsEvent2 as TrackingEvent
import app.models.RecipeSource

class FavoriteListActionComponent(
    favoriteListAction: FavoriteListAction,
    source: RecipeSource,
    recipeId: Long,
    recipeAuthor: RecipeAuthorModel,
) : TrackingEvent, ActionComponent {

    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * The section comes from the source's page key. The reference is the recipe id as decimal
     * text, so 42 becomes "42".
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentOperationParam(
            when (favoriteListAction) {
                // This when has no else branch, so every action value must be listed here and in
                // the action mapping below.
                FavoriteListAction.ADD -> "recipe_favorite_add"
                FavoriteListAction.MOVE -> "recipe_favorite_move"
                FavoriteListAction.REMOVE -> "recipe_favorite_remove"
                FavoriteListAction.REMOVE_ALL -> "recipe_favorite_remove_from_all"
            },
        ),
        ComponentTitleParam("Opslaan"),
        ComponentSectionParam(source.toPageKey()),
        ComponentReferenceParam(recipeId.toString()),
    )

    override val action: ActionComponent.ActionComponentType = when (favoriteListAction) {
        FavoriteListAction.ADD -> ActionComponent.ActionComponentType.ADD_FAVORITE
        FavoriteListAction.MOVE -> ActionComponent.ActionComponentType.MOVE_FAVORITE
        FavoriteListAction.REMOVE -> ActionComponent.ActionComponentType.REMOVE_FAVORITE
        // REMOVE and REMOVE_ALL share REMOVE_FAVORITE, so only the operation param tells them
        // apart.
        FavoriteListAction.REMOVE_ALL -> ActionComponent.ActionComponentType.REMOVE_FAVORITE
    }

    /**
     * There is always exactly one entry, for this recipe. The origin is null for any author type
     * not named below.
     */
    override val recipes: List<Action2> = listOf(
        Action2(
            recipeId = recipeId,
            origin = when (recipeAuthor.type) {
                RecipeAuthorType.OWN_RECIPE,
                RecipeAuthorType.MEMBER_CREATED,
                RecipeAuthorType.MEMBER_SCRAPED,
                -> Action2.RecipeOrigin.USER
                RecipeAuthorType.OBLAVIK -> Action2.RecipeOrigin.OBLAVIK
                RecipeAuthorType.FFN -> Action2.RecipeOrigin.FOOD_FIRST
                // Orphaned authors are reported with the sponsored origin.
                RecipeAuthorType.ORPHANED,
                RecipeAuthorType.SPONSORED,
                -> Action2.RecipeOrigin.SPONSORED
                else -> null
            },
        ),
    )
}
