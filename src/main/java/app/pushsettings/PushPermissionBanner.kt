/*
 * Stacks two pieces in a column under the caller's modifier: the warning control, whose visibility
 * and tap come straight from the caller, then the error view with a title, a description and one
 * retry action. Nothing here holds state; each tap is only forwarded to its callback.
 */
package app.pushsettings

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import app.ui.components.PrimaryButton
import app.notifications.topics.AnimatedCloseButton
import app.ui.components.AppieError as ErrorView

/**
 * Error view with a retry button, topped by the device notification warning when showBanner allows
 * it. Takes the whole space below the category label.
 */
@Composable
@Suppress("FunctionName")
public fun PushPermissionBanner(
    showBanner: Boolean?,
    onPushPermissionWarningClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Placed first so it sits above the error view; showBanner is passed on unchanged, null
        // included.
        AnimatedCloseButton(
            visible = showBanner,
            onClick = onPushPermissionWarningClicked
        )
        // In a column, fillMaxSize takes the height left after the warning control, so the error
        // content grows or shrinks as that control shows or hides.
        ErrorView(
            modifier = Modifier.fillMaxSize(),
            message = stringResource(id = R.string.push_permission_error_description),
            title = stringResource(id = R.string.push_permission_error_title),
            actions = {
                PrimaryButton(onClick = onRetryClicked) {
                    Text(text = stringResource(id = R.string.push_permission_error_button))
                }
            }
        )
    }
}
