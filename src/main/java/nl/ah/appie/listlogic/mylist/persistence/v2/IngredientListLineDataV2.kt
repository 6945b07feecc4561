/*
 * Stores a recipe-ingredient list line as common data plus its ingredient. It also rebuilds the
 * line from those two parts.
 */
package nl.ah.appie.listlogic.mylist.persistence.v2

import androidx.annotation.Keep
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ListLine
import app.checkout7.IngredientModel
import app.listing.ListItem as Shoppable
import java.util.Objects

@Keep internal data class IngredientListLineDataV2(
        @Keep private val commonData: CommonListLineDataV2,
        @Keep private val ingredient: RecipeIngredientDataV2): ListLineDataV2 {
    companion object {
        // line type written to the json
        private const val LINE_TYPE = "recipe_ingredient"

        fun fromListLine(line: ListLine<*>): IngredientListLineDataV2 {
            // Starting from a template that holds only the line type leaves storeSortingSequence
            // and sortingCategoryId null.
            val commonData = with(CommonListLineDataV2) { CommonListLineDataV2(LINE_TYPE).fromListLine(line) }
            // The line's shoppable must be an IngredientModel, or the cast throws.
            val ingredient = RecipeIngredientDataV2.fromListLine(line.shoppable as IngredientModel)
            return IngredientListLineDataV2(commonData, ingredient)
        }
    }

    fun toListLine(): ListLine<out Shoppable> {
        val ingredient = Objects.requireNonNull(this.ingredient.toRecipeIngredient())
        val listLine = IngredientListLine(ingredient, "RCT")
        // The restored line gets type REFERENCE, not the recipe_ingredient value stored in the
        // json.
        this.commonData.setDefaultFields(listLine, "REFERENCE")
        return listLine
    }
}
