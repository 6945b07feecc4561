/*
 * Stacks a permission warning button above a message in a column aligned to the top start.
 */
package app.pushsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.notifications.topics.AnimatedCloseButton
import app.ui.components.showDateMessage

@Composable
fun PushPermissionWarning(
    show: Boolean?,
    onPushPermissionWarningClicked: () -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // show is nullable and goes straight to AnimatedCloseButton as visible; its clicks go to
        // the caller's handler.
        AnimatedCloseButton(
            visible = show,
            onClick = onPushPermissionWarningClicked
        )
        // The message gets its own fillMaxSize modifier, while the caller's modifier applies only
        // to the column.
        showDateMessage(
            modifier = Modifier.fillMaxSize()
        )

    }
}
