/*
 * Holds the week menu search state, which starts from an idle paging result with zero total
 * elements. It also carries empty category and recently shopped lists, an optional header and
 * result flag, a pending favourite, and serving-size and nutrition-tag preferences.
 */
package app.picker.model

import app.model.RecipeCategoryModel
import app.model.RecipeModel
import app.paging.PagingResult
import app.recipe2.RecipeModelViewData
import app.util.result.ApiError

/**
 * A pending favourite recipe defaults to null and its index to -1, so a default state holds no
 * pending favourite.
 */
data class WeekMenuSearchState(
    val pagingState: PagingResult<RecipeModelViewData, ApiError> = PagingResult.NonDataState.Idle,
    val pageTotalElementsCount: Int = 0,
    val categories: List<RecipeCategoryModel> = emptyList(),
    val recentlyShoppedRecipes: List<RecipeModel> = emptyList(),
    val weekMenuHeaderViewData: WeekMenuHeaderModelViewData? = null,
    val weekMenuResult: Boolean? = null,
    val pendingFavoriteRecipe: RecipeModelViewData? = null,
    val pendingFavoriteRecipeIdx: Int = -1,
    val preferredServingSize: Int? = null,
    val preferredNutritionTags: NutritionTagCollectionViewData = NutritionTagCollectionViewData(tags = emptyList())
)
