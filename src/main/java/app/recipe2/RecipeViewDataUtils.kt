/*
 * Helpers over recipe view data: they mark category membership, pick a heart icon in Compose, and
 * build the Action2 record for a recipe.
 */
package app.recipe2

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.analytics.event.Action2
import app.model.RecipeAuthorType
import app.model.RecipeCategoryModel

/**
 * Returns copies in the same order, replacing isFavorite with whether any category's recipes
 * contain the item's id. For example, categories holding [5] and [9] mark item 9 true and item 4
 * false, and an empty category list marks every item false.
 */
fun List<RecipeModelViewData>.markCategoryMatches(categories: List<RecipeCategoryModel>): ArrayList<RecipeModelViewData> {
    val items: ArrayList<RecipeModelViewData> = arrayListOf()
    forEach {
        val isMatch = categories.any { recip ->
            recip.recipes.contains(it.id.toInt())
        }
        items.add(it.copy(isFavorite = isMatch))
    }

    return items
}

@Composable
fun rememberRecipeIcon(isActive: Boolean, resId: Int = R.drawable.ic_heart_24): Painter {
    // An active state always shows the full heart, so resId only matters when inactive.
    return when {
        isActive -> painterResource(R.drawable.ic_full_heart_24)
        else -> painterResource(resId)
    }
}

/**
 * The optional section, category and search values fill Action2's position and list fields, while
 * rating, course, tags and calories go as null.
 */
@JvmOverloads
fun RecipeModelViewData.toListItem(air_recipe_section: Int? = null, air_recipe_selected_category: Int? = null, search_id: String? = null, search_query: String? = null): Action2 = Action2(
    recipeId = id,
    trackingMode = null,
    name = title,
    listIndex = air_recipe_selected_category,
    pageRowIndex = air_recipe_section,
    listType = search_id,
    listName = search_query,
    totalTime = cookingTimeInMinutes,
    rating = null,
    origin = when (author.type) {
        // Own, member-created and member-scraped recipes count as USER, orphaned ones as
        // SPONSORED, and unlisted types give no origin.
        RecipeAuthorType.OWN_RECIPE -> Action2.RecipeOrigin.USER
        RecipeAuthorType.SPONSORED -> Action2.RecipeOrigin.SPONSORED
        RecipeAuthorType.FFN -> Action2.RecipeOrigin.FOOD_FIRST
        RecipeAuthorType.OBLAVIK -> Action2.RecipeOrigin.OBLAVIK
        RecipeAuthorType.MEMBER_CREATED -> Action2.RecipeOrigin.USER
        RecipeAuthorType.MEMBER_SCRAPED -> Action2.RecipeOrigin.USER
        RecipeAuthorType.ORPHANED -> Action2.RecipeOrigin.SPONSORED
        else -> null
    },
    averageRating = null,
    course = null,
    tags = null,
    calories = null,
)
