package recipebuilder

import app.callbacks3.CardType
import no.RowType

class UpdateItemAction internal constructor(private val target: RecipeBuilderViewModel) :
    (Int, String, RowType) -> Unit {

    override fun invoke(index: Int, value: String, type: RowType) {
        val currentRecipe = target.state.value.recipe
        val currentList = when (type) {
            RowType.PREPARATION_STEPS -> currentRecipe.preparation
            RowType.INGREDIENT -> currentRecipe.ingredients
        }
        // An index equal to the list size is past the last item, so it goes through CardType
        // instead of replacing; for example, size 2 with index 2.
        if (index == currentList.size) {
            target.updateListField(type, CardType(value, 1))
        } else {
            target.updateListField(type, ReplaceTrimmedItem(index, value))
        }
    }
}
