package app.recipe.builder

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AlertDialog
import app.ui.components.ButtonVariant

/**
 * Reports the choice as one of two shared labels, so a caller can tell confirm from dismiss
 * without knowing which dialog was shown.
 */
@Composable
fun DialogButtons(onClickResult: (String) -> Unit) {
    AlertDialog(
        title = stringResource(2131954163),
        message = stringResource(2131954162),
        confirmButtonText = stringResource(2131954161),
        dismissButtonText = stringResource(2131954160),
        confirmButtonVariant = ButtonVariant.PRIMARY,
        dismissButtonVariant = ButtonVariant.SECONDARY_OUTLINED,
        onConfirmButtonClick = { onClickResult(CONFIRMATION_BUTTON_LABEL) },
        onDismissButtonClick = { onClickResult(DISMISSAL_BUTTON_LABEL) }
    )
}
