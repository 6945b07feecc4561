/*
 * Maps a recipe view model to an Action2 tracking record. It fills in identity, list placement and
 * cooking time, and derives the origin from the author type; course, tags, calories and rating are
 * always null.
 */
package app.tracking.recipe

import app.analytics.event.Action2
import app.model.RecipeAuthorType
import app.recipe2.RecipeModelViewData

fun RecipeModelViewData.toTrackingItem(
    position: Int?,
    pageRowIndex: Int? = null,
    recipeListName: String? = null,
    listType: String? = null
): Action2 = Action2(
    recipeId = id,
    trackingMode = null,
    name = title,
    pageRowIndex = pageRowIndex,
    listIndex = position,
    listName = recipeListName,
    listType = listType,
    totalTime = cookingTimeInMinutes,

    course = null,
    tags = null,
    calories = null,
    averageRating = null,

    origin = when (author.type) {
        // Any author type not listed in this when gives a null origin.
        RecipeAuthorType.OWN_RECIPE,
        RecipeAuthorType.MEMBER_CREATED,
        RecipeAuthorType.MEMBER_SCRAPED -> Action2.RecipeOrigin.USER

        RecipeAuthorType.OBLAVIK -> Action2.RecipeOrigin.OBLAVIK
        // Orphaned recipes are reported as sponsored.
        RecipeAuthorType.SPONSORED,
        RecipeAuthorType.ORPHANED -> Action2.RecipeOrigin.SPONSORED

        RecipeAuthorType.FFN -> Action2.RecipeOrigin.FOOD_FIRST

        else -> null
    },
)
