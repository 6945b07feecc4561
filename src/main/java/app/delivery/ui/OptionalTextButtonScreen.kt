/*
 * Shows a full-width text link button labelled with the resolved UiText, or nothing when the text
 * is null.
 */
package app.delivery.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import app.ui.components.TextLinkButton
import app.label.text.UiText
import app.design.utils.resources

@Composable
fun OptionalTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    viewData: UiText?
) {
    // The nullable text also decides whether the button is shown; there is no separate visibility
    // flag.
    if (viewData != null) {
        TextLinkButton(
            modifier = modifier
                .fillMaxWidth(),
            onClick = onClick
        ) { Text(viewData.resolve(resources())) }
    }
}
