/*
 * Draws the ingredient part of the recipe for each view state. The two states that carry an
 * ingredient list render it row by row, `PreparationStepsOnly` shows an edit-recipe button
 * instead, and `Empty` or `NotAvailable` draw nothing.
 */
package app.recipe.ui6

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bubble.ui.EditRecipeButton
import app.cart.ui3.RenderIngredient
import app.recipe.viewdata.IngredientListViewData
import app.recipe.viewdata.IngredientViewData
import app.recipe.viewdata.IngredientsViewState

@Composable
fun ingredientList(
    modifier: Modifier,
    ingredients: IngredientListViewData,
    onIngredientChecked: (Int, IngredientViewData) -> Unit,
) {
    // The caller's modifier goes only to this leading spacer. Padding passed in, such as the
    // extra-large top padding from `recipeScreen`, therefore becomes one gap above the list rather
    // than spacing around every row.
    Spacer(modifier = modifier)

    ingredients.ingredients.forEachIndexed { index, ingredient ->
        RenderIngredient(
            modifier = Modifier,
            ingredient = ingredient,
            onIngredientClicked = { onIngredientChecked(index, ingredient) },
        )
    }
}

@Composable
fun ingredientSection(
    modifier: Modifier,
    viewData: IngredientsViewState,
    onIngredientChecked: (Int, IngredientViewData) -> Unit,
    onEditRecipeClick: () -> Unit,
) {
    when (viewData) {
        IngredientsViewState.Empty -> return
        is IngredientsViewState.IngredientAndPreparationSteps -> {
            ingredientList(
                modifier,
                viewData.ingredientList,
                onIngredientChecked,
            )
        }
        is IngredientsViewState.IngredientsOnly -> {
            ingredientList(
                modifier,
                viewData.ingredientList,
                onIngredientChecked,
            )
        }
        IngredientsViewState.NotAvailable -> {
            return
        }
        is IngredientsViewState.PreparationStepsOnly -> {
            EditRecipeButton(onClick = onEditRecipeClick)
            return
        }
    }
}
