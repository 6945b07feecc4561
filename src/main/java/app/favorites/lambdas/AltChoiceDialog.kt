/*
 * Shows a two-button alert built from the lists_create_list_dialog string resources. The primary
 * button reports ClickResult.CreateNew through the callback and the secondary, outlined button
 * reports ClickResult.DontCreate.
 */
package app.favorites.lambdas

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.components.AlertDialog
import app.ui.components.ButtonVariant

object AltChoiceDialog {
    @Composable
    fun showAltChoiceDialog(onClickResult: (ClickResult) -> Unit) {
        val dialogFragmentTitle = stringResource(R.string.lists_create_list_dialog_title)
        val dialogFragmentMessage = stringResource(R.string.lists_create_list_dialog_message)
        val yesLabel = stringResource(R.string.lists_create_list_dialog_positive)
        val noLabel = stringResource(R.string.lists_create_list_dialog_negative)
        // remember keyed on onClickResult keeps these lambdas the same object across
        // recompositions until a different callback is passed, so AlertDialog does not receive new
        // click handlers on every recomposition.
        val onYesClick = remember(onClickResult) { { onClickResult(ClickResult.CreateNew) } }
        val onNoClick = remember(onClickResult) { { onClickResult(ClickResult.DontCreate) } }
        AlertDialog(
            titleText = dialogFragmentTitle,
            subtitle = dialogFragmentMessage,
            primaryButton = yesLabel,
            secondaryButton = noLabel,
            primaryVariant = ButtonVariant.PRIMARY,
            secondaryVariant = ButtonVariant.SECONDARY_OUTLINED,
            onPrimaryClick = onYesClick,
            onSecondaryClick = onNoClick)
    }
}
