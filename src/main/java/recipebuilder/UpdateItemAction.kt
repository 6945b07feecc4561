package recipebuilder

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
            // app.callbacks3.CardType's kind 1 (a merged lambda whose other kinds are out): appends the value, built in place.
            target.updateListField(type) { this + value }
        } else {
            target.updateListField(type, ReplaceTrimmedItem(index, value))
        }
    }
}
