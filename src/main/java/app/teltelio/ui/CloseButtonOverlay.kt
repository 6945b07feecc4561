/*
 * Shows a titled container with an empty title whose only content is a close icon button; tapping
 * it runs onClick, and the icon's accessibility description comes from the close string resource.
 */
package app.teltelio.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.TitledContent
import com.eldevex.albertheijn.R

@Composable
internal fun CloseButtonOverlay(modifier: Modifier, onClick: () -> Unit) {
    TitledContent(
        title = {},
        modifier = modifier,
        content = {
            IconButton(onClick = onClick) {
                Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(R.string.close))
            }
        },
    )
}
