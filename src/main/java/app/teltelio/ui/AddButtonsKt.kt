/*
 * Shows two full-width buttons stacked in a column, and both are enabled only while selectionCount
 * is above zero. The primary button's content is built from the count itself. The text button's
 * content receives the same derived state that enables the button, so its label colour stays in
 * step with it.
 */
package app.teltelio.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.components.TextLinkButton as AppieTextButton

@Composable
fun AddButtons(
    selectionCount: Int,
    modifier: Modifier,
    onAddProductsClicked: () -> Unit,
    onAddIngredientsClicked: () -> Unit,
) {
    // Keyed on selectionCount, so a new derived state is made whenever the count changes: a count
    // of 0 gives false and disables both buttons, while 3 gives true.
    val selectionState = remember(selectionCount) { derivedStateOf { selectionCount > 0 } }

    Column(modifier = modifier) {
        AppiePrimaryButton(
            onClick = onAddProductsClicked,
            modifier = Modifier.fillMaxWidth(),
            enabled = selectionState.value,
        ) {
            PrimaryButtonContent(selectionCount).invoke()
        }
        AppieTextButton(
            onClick = onAddIngredientsClicked,
            modifier = Modifier.fillMaxWidth(),
            enabled = selectionState.value,
        ) {
            TextButtonContent(selectionState).invoke()
        }
    }
}
