package app.recipe.builder

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AlertDialog
import app.ui.components.ButtonVariant

/**
 * Same two labels as DialogButtons, so one result handler can serve both dialogs; only the texts
 * shown differ.
 */
@Composable
fun RetryDialogButtons(onClickResult: (String) -> Unit) {
    AlertDialog(
        title = stringResource(2131954167),
        message = stringResource(2131954166),
        confirmButtonText = stringResource(2131954165),
        dismissButtonText = stringResource(2131954164),
        confirmButtonVariant = ButtonVariant.PRIMARY,
        dismissButtonVariant = ButtonVariant.SECONDARY_OUTLINED,
        onConfirmButtonClick = { onClickResult(CONFIRMATION_BUTTON_LABEL) },
        onDismissButtonClick = { onClickResult(DISMISSAL_BUTTON_LABEL) }
    )
}
