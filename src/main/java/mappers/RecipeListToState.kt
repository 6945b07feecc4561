/*
 * Turns a list of recipes into a single recipe lane whose wrapper type, title and section id
 * depend on laneSource. Every recipe is mapped with the lane model's favorite ids and
 * fillHorizontalSpace, and showAddToCart is copied into the lane. Lane sources other than new, own
 * and recent recipes cause a MappingException that carries the lane model.
 */
package mappers

import app.menu.state.LaneSource
import app.menu.state.RecipesLaneDataModel
import app.home.lanes.BaseLaneViewData
import app.home.lanes.NewRecipesLaneViewData
import app.home.lanes.OwnRecipesLaneViewData
import app.home.lanes.RecentRecipesLaneViewData
import app.model.RecipeModel
import nl.ah.appie.util.model.MappingException
import app.recipe2.RecipesLaneViewData
import recipeviews.toRecipeViewData
import strings.StringModel

class RecipeListToState(
    val laneSource: LaneSource,
    val recipesLaneModel: RecipesLaneDataModel,
    val fillHorizontalSpace: Boolean
) : (List<RecipeModel>) -> List<BaseLaneViewData> {

    override fun invoke(recipes: List<RecipeModel>): List<BaseLaneViewData> {
        // Mapping happens before the source check, so with an unsupported source every recipe is
        // still mapped before the exception is thrown. Order is kept, and an empty list gives a
        // lane with no recipes rather than no lane.
        val recipeViewData = recipes.map {
            it.toRecipeViewData(
                favoriteRecipeIds = recipesLaneModel.favoriteRecipeIds,
                fillHorizontalSpace = fillHorizontalSpace,
                showDietaryFeedback = false
            )
        }
        // Exactly one lane is returned. The else branch throws for any other LaneSource, so this
        // mapper should only be built for the three supported sources.
        return listOf(
            when (laneSource) {
                // sectionId is the enum ordinal, that is, the position of NEW_RECIPES in
                // LaneSource. Reordering the enum changes these ids.
                LaneSource.NEW_RECIPES -> NewRecipesLaneViewData(
                    RecipesLaneViewData(
                        sectionId = LaneSource.NEW_RECIPES.ordinal,
                        title = StringModel.FromStringResource(2131954199, null),
                        recipes = recipeViewData,
                        isAddItemsToCartLaneVisible = recipesLaneModel.showAddToCart
                    )
                )
                // The branches build the same RecipesLaneViewData and differ only in the wrapper
                // type, the ordinal and the title resource.
                LaneSource.OWN_RECIPES -> OwnRecipesLaneViewData(
                    RecipesLaneViewData(
                        sectionId = LaneSource.OWN_RECIPES.ordinal,
                        title = StringModel.FromStringResource(2131954200, null),
                        recipes = recipeViewData,
                        isAddItemsToCartLaneVisible = recipesLaneModel.showAddToCart
                    )
                )
                LaneSource.RECENT_RECIPES -> RecentRecipesLaneViewData(
                    RecipesLaneViewData(
                        sectionId = LaneSource.RECENT_RECIPES.ordinal,
                        title = StringModel.FromStringResource(2131954202, null),
                        recipes = recipeViewData,
                        isAddItemsToCartLaneVisible = recipesLaneModel.showAddToCart
                    )
                )
                else -> throw MappingException(recipesLaneModel)
            }
        )
    }
}
