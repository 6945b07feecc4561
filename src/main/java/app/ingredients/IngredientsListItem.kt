/*
 * Builds indexed item content for the ingredient inputs: each index gets an ingredientField that
 * shows ingredients[index], with a label and visibility chosen by index and an
 * IngredientValueUpdater that turns one edit into a whole updated list for onValueChanged.
 */
package app.ingredients

import com.eldevex.albertheijn.R

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import app.ingredientsearch.IngredientSearchInputState

/**
 * The index must lie within ingredients, since ingredients[index] is read directly; all fields
 * share one focusRequester.
 */
internal fun IngredientsListItem(
    ingredients: List<String>,
    amounts: List<String>,
    focusRequester: FocusRequester,
    onValueChanged: (List<String>) -> Unit,
    state: IngredientSearchInputState,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    ingredientField(
        modifier = Modifier.focusRequester(focusRequester),
        ingredient = ingredients[index],
        label = when (index) {
            // Indices 0 and 1 have their own hints; any higher index uses the third label.
            0 -> R.string.ingredient_input_google_ingredient1_hint_text
            1 -> R.string.ingredient_input_google_ingredient2_hint_text
            else -> R.string.ingredient_input_google_ingredient3_hint_text
        },
        onValueChanged = remember(onValueChanged, amounts, index) {
            // An edit replaces entry index in a copy of amounts: for amounts ["a","b","c"] and
            // index 1, typing "x" sends ["a","x","c"]. The remember keys keep one updater until
            // the callback, list or index changes.
            IngredientValueUpdater(
                index = index,
                values = amounts,
                onListChanged = onValueChanged,
            )
        },
        // The first field is always shown; the others depend on the input state.
        visible = when (index) {
            0 -> true
            1 -> state.secondIngredientEnabled
            // Indices above 2 are never shown.
            2 -> state.thirdIngredientEnabled
            else -> false
        },
        // The last field finishes input, the others move focus on.
        imeAction = if (index == amounts.lastIndex) ImeAction.Done else ImeAction.Next,
    )
}
