// The profile screen's logout confirmation (app.ui4.showDestinationScreen imports it from the root package).

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R

/** Asks before logging out: confirm calls onConfirm, cancel or a tap outside calls onDismiss. */
@Composable
fun LogoutConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.common_ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = { Text(stringResource(R.string.settings_sync_logout_confirm)) },
        text = { Text(stringResource(R.string.settings_sync_logout_confirm_text_no_sync)) },
    )
}
