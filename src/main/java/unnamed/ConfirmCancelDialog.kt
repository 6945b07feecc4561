/*
 * Builds the notifications permission dialog. It resolves four string resources and passes them to
 * the shared AlertDialog, with confirm on the primary button and cancel on the outlined secondary
 * one.
 */
package unnamed

import com.eldevex.albertheijn.R

import app.ui.components.AlertDialog
import app.ui.components.ButtonVariant
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun ConfirmCancelContent(onConfirmClicked: () -> Unit, onCancelClicked: () -> Unit) {

    val title = stringResource(R.string.allow_app_permission__notifications_title)
    val description =
        stringResource(R.string.allow_app_permission__notifications_description)
    val cancelButtonLabel = stringResource(R.string.mini_app__cancel)
    val confirmButtonLabel = stringResource(R.string.common__ok)

    // The secondary click goes to onCancelClicked and the primary click to onConfirmClicked,
    // matching the cancel and ok labels.
    AlertDialog(
        titleText = title,
        subtitle = description,
        primaryButton = confirmButtonLabel,
        secondaryButton = cancelButtonLabel,
        primaryVariant = ButtonVariant.PRIMARY,
        secondaryVariant = ButtonVariant.SECONDARY_OUTLINED,
        onSecondaryClick = onCancelClicked,
        onPrimaryClick = onConfirmClicked,
    )
}
