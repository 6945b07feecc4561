/*
 * Holds the details of one recipe as a Gson-annotated data class, with time, supplier, servings,
 * images, steps, ingredients, nutrition, tips and a video clip. Only favourite and hasVariants are
 * required; every other field is nullable and defaults to null. The nested enum maps letter labels
 * to a Nutri-Score value.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecipeDetails(
    val favourite: Boolean,
    val hasVariants: Boolean,
    val id: Long? = null,
    val title: String? = null,
    val description: String? = null,
    val courses: List<String>? = null,
    val tagCloud: List<String>? = null,
    val recipeTime: RecipeTime? = null,
    val supplier: Supplier? = null,
    val servingType: String? = null,
    val servingsNumber: Int? = null,
    val maxServingsNumber: Int? = null,
    val minServingsNumber: Int? = null,
    val scaleServingsNumber: Int? = null,
    val recipeImage: List<Image>? = null,
    val preparationSteps: List<PreparationStep>? = null,
    val ingredients: List<IngredientProduct>? = null,
    val kitchenAppliances: List<Appliance>? = null,
    val preparationSummary: List<String>? = null,
    val courseTypes: List<String>? = null,
    val popularityInformation: RecipePopularityInformation? = null,
    val nutricionalValues: List<NutritionValue>? = null,
    val nutriScore: NutriScore? = null,
    val tips: List<RecipeTip>? = null,
    val tastyWith: List<String>? = null,
    val stepByStepQuality: String? = null,
    val shoppable: Boolean? = null,
    val videoClip: VideoClip? = null,
) {
    @Keep
    enum class NutriScore {
        /**
         * Unlike A to E, this constant carries no SerializedName annotation, so it is the one value not tied
         * to a string label.
         */
        UNSUPPORTED,

        /**
         * Each label equals its constant name, so a score of "A" maps to A.
         */
        @SerializedName("A")
        A,

        @SerializedName("B")
        B,

        @SerializedName("C")
        C,

        @SerializedName("D")
        D,

        @SerializedName("E")
        E,
    }
}
