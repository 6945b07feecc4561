/*
 * Shows a full-width primary button that runs the add-to-cart callback, but only for states that
 * carry an ingredient list. Empty, Loading and Error return before anything is drawn, so no button
 * takes space.
 */
package app.bubble.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.recipe.viewdata.IngredientsViewState
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import app.theme5.AppTheme

@Composable
fun AddToCartButton(
  modifier: Modifier = Modifier,
  viewData: IngredientsViewState,
  addToCartButtonClickListener: ()->Unit
) {
  // Only IngredientsOnly and AllIngredients supply a list; every other case leaves the composable
  // early.
  val ingredientList = when (viewData) {
    IngredientsViewState.Empty -> return
    is IngredientsViewState.IngredientsOnly -> viewData.ingredientList
    is IngredientsViewState.AllIngredients -> viewData.ingredientList
    IngredientsViewState.Loading -> return
    is IngredientsViewState.Error -> return
  }
  // Keyed on the ingredients collection, so the enabled flag is rebuilt when that collection
  // changes; an empty list gives a disabled button.
  val isButtonEnabled = remember(ingredientList.ingredients) {
    derivedStateOf { ingredientList.ingredients.isNotEmpty() }
  }
  TypedButton(
    variant = ButtonVariant.PRIMARY,
    onClick = addToCartButtonClickListener,
    modifier = modifier.fillMaxWidth(),
    enabled = isButtonEnabled.value,
    shape = AppTheme.shapes.current.xsmall,
    buttonContent = ButtonComposables.buttonContent
  )
}
