/*
 * Carries every value shown on a recipe detail screen as one immutable record, where a null field
 * means the value is absent and boolean flags default to false. Equality, hashing and copy come
 * from the data class over all constructor properties. hasVariants and variants are separate
 * fields, so nothing here keeps them consistent.
 */
package app.model

import app.checkout7.NutriScoreGrade
import app.image.ImageModel

data class RecipeDetailModel @JvmOverloads constructor(
    val courses: List<String>? = null,
    val description: String? = null,
    val favourite: Boolean = false,
    val id: Long? = null,
    val ingredients: List<RecipeIngredientModel>? = null,
    val isChristmasPeriodFlagEnabled: Boolean = false,
    val isVideoPlayerFlagEnabled: Boolean = false,
    val kitchenAppliances: List<String>? = null,
    val maxServingsNumber: Int? = null,
    val minServingsNumber: Int? = null,
    val nutriscoreType: NutriScoreGrade? = null,
    val nutritionalValues: List<NutritionValueModel>? = null,
    val preparationSummary: List<String>? = null,
    val rating: RatingModel? = null,
    val recipeImage: List<ImageModel>? = null,
    val recipeTime: RecipeTimeModel? = null,
    val scaleServingsNumber: Int? = null,
    val servingType: String? = null,
    val servingsNumber: Int? = null,
    val supplier: SupplierModel? = null,
    val isShoppableRecipe: Boolean = false,
    val tags: List<String>? = null,
    val tips: List<RecipeTipModel>? = null,
    val title: String? = null,
    val author: RecipeAuthorModel? = null,
    val hasVariants: Boolean = false,
    val variants: List<RecipeVariantModel> = emptyList(),
    val videoClip: VideoClipModel? = null,
)
