/*
 * Builds RecipeModelViewData from a RecipeModel plus the caller's settings for favourites, the
 * icon, and the budget and bonus labels. The extension does the work, and the two top-level
 * functions forward to it; the second always turns the favourite icon on.
 */
package app.recipe2

import app.model.RecipeModel
import image.source.toUrls

fun RecipeModel.toRecipeViewData(
    favouriteRecipeIds: List<Int>,
    showFavoriteIcon: Boolean,
    showBudgetLabel: Boolean,
    showBonusRecipe: Boolean,
): RecipeModelViewData {

    // A recipe is a favourite when its id, as an Int, is in the list. With ids [3, 7], recipe 7 is
    // one and recipe 4 is not.
    val isFavorite = favouriteRecipeIds.isNotEmpty() && favouriteRecipeIds.contains(id.toInt())

    // Each tag is copied into a view tag, and the recipe counts as budget only if some tag value
    // is exactly "budget".
    return RecipeModelViewData(
        id = id,
        title = title,
        cookingTimeInMinutes = cookTimeInMinutes,
        images = images.toUrls(),
        isFavorite = isFavorite,
        author = author,
        shouldShowFavoriteIcon = showFavoriteIcon,
        lastShoppedAt = lastShoppedAt,
        nutritionTags = nutritionTags,
        tags = tags.map { RecipeTagViewData(tagKey = it.tagKey, tagValue = it.tagValue) },
        isBudgetRecipe = tags.any { it.tagValue == "budget" },
        showBudgetRecipeLabel = showBudgetLabel,
        isBonusRecipe = isBonusRecipe,
        showBonusRecipe = showBonusRecipe,
    )
}

/** [recipe]'s view data, as [RecipeModel.toRecipeViewData] gives it. */
@JvmName("toRecipeViewDataOf")
fun toRecipeViewData(
    recipe: RecipeModel,
    favouriteRecipeIds: List<Int>,
    showFavoriteIcon: Boolean,
    showBudgetLabel: Boolean,
    showBonusRecipe: Boolean,
): RecipeModelViewData = recipe.toRecipeViewData(favouriteRecipeIds, showFavoriteIcon, showBudgetLabel, showBonusRecipe)

/**
 * Java also gets a three-argument overload, in which showBonusRecipe is false.
 */
@JvmOverloads
fun toRecipeViewDataWithDefaults(
    recipe: RecipeModel,
    favouriteRecipeIds: List<Int>,
    showBudgetLabel: Boolean,
    showBonusRecipe: Boolean = false,
): RecipeModelViewData = recipe.toRecipeViewData(
    favouriteRecipeIds = favouriteRecipeIds,
    showFavoriteIcon = true,
    showBudgetLabel = showBudgetLabel,
    showBonusRecipe = showBonusRecipe,
)
