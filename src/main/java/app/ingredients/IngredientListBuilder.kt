/*
 * Fills a lazy list with the ingredient search rows in a fixed top-to-bottom order: title,
 * optional photo header, hint, one row per text input, then the add button. The builder is itself
 * the LazyListScope lambda, so an instance is passed straight as list content and each invocation
 * re-reads the current input state.
 */
package app.ingredients

import app.ingredientsearch.IngredientSearchInputState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester

internal class IngredientListBuilder(
    private val ingredientSearchInputState: IngredientSearchInputState,
    private val onIngredientsInputChanged: (List<String>) -> Unit,
    private val focusRequester: FocusRequester,
    private val onTakePhotoClicked: () -> Unit,
    private val onSearchButtonClicked: () -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(content = SearchComposableLambdas.listItemLambda)

        // The photo header is added only when the scan-and-cook entry is enabled; otherwise the
        // hint directly follows the title.
        if (ingredientSearchInputState.isScanAndCookEntryEnabled) {
            val header = IngredientsHeaderItem(onTakePhotoClicked)
            scope.item(content = header)
        }

        val hint = IngredientsHintItem(ingredientSearchInputState)
        scope.item(content = hint)

        val ingredientsInput = ingredientSearchInputState.textInputs
        // With no key, rows are identified by position, and the same input list is passed as both
        // ingredients and amounts.
        scope.items(
            count = ingredientsInput.size,
            key = null,
            contentType = { _ -> null }
        ) { index ->
            IngredientsListItem(
                ingredients = ingredientsInput,
                amounts = ingredientsInput,
                focusRequester = focusRequester,
                onValueChanged = onIngredientsInputChanged,
                state = ingredientSearchInputState,
            )(this, index)
        }

        val addButton = AddIngredientButtonItem(ingredientSearchInputState, onSearchButtonClicked)
        scope.item(content = addButton)
    }
}
