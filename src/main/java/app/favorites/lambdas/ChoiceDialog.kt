/*
 * Shows a two-button alert whose primary button reports ClickResult.CreateNew and whose secondary,
 * outlined button reports ClickResult.DontCreate through the given callback.
 */
package app.favorites.lambdas

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.components.AlertDialog
import app.ui.components.ButtonVariant

object ChoiceDialog {
    @Composable
    fun showChoiceDialog(onClickResult: (ClickResult) -> Unit) {
        val dialogFragmentTitle = stringResource(id = R.string.lists_dialog_title)
        // Unlike the other three strings, the message is taken from a shared_save_to_favorites
        // resource rather than a lists_dialog one.
        val dialogFragmentMessage = stringResource(id = R.string.shared_save_to_favorites_bottomsheet_title)
        val yesLabel = stringResource(id = R.string.lists_dialog_positive)
        val noLabel = stringResource(id = R.string.lists_dialog_negative)
        // Both handlers are remembered per callback, so recompositions with the same onClickResult
        // reuse the same lambda objects.
        val onYesClick = remember(onClickResult) {
            { onClickResult(ClickResult.CreateNew) }
        }
        val onNoClick = remember(onClickResult) {
            { onClickResult(ClickResult.DontCreate) }
        }
        AlertDialog(
            titleText = dialogFragmentTitle,
            subtitle = dialogFragmentMessage,
            primaryButton = yesLabel,
            secondaryButton = noLabel,
            primaryVariant = ButtonVariant.PRIMARY,
            secondaryVariant = ButtonVariant.SECONDARY_OUTLINED,
            onPrimaryClick = onYesClick,
            onSecondaryClick = onNoClick
        )
    }
}
