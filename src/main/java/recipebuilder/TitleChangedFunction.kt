/*
 * Writes the typed title into the recipe state, ignoring input while the state is not editable.
 */
package recipebuilder

import kotlinx.coroutines.flow.update

class TitleChangedFunction internal constructor(
    private val target: RecipeBuilderViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        if (!target.stateFlow.value.isEditable) return
        target.state.update { it.copy(recipe = it.recipe.copy(title = value)) }
    }
}
