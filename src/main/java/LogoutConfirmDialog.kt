import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AlertDialog

/**
 * The profile screen's logout confirmation: confirming logs out, cancelling only closes it (written
 * from its one caller, app.ui4's showDestinationScreen).
 */
@Composable
fun LogoutConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        titleText = stringResource(R.string.settings_sync_logout_confirm),
        secondaryButton = stringResource(R.string.general_button_cancel),
        primaryButton = stringResource(R.string.general_button_confirm),
        onSecondaryClick = onDismiss,
        onPrimaryClick = onConfirm,
    )
}
