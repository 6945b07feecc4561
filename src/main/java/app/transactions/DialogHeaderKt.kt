/*
 * Renders a dialog header by filling the title and footer slots of TitledContent with a centered
 * title and a close icon button, and sets its elevation to zero. The caller's onCloseClicked
 * callback is passed directly as the button's click handler.
 */
package app.transactions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals
import app.ui.components.TitledContent

@Composable
fun DialogHeader(
    title: String,
    onCloseClicked: () -> Unit
) {
    // The title fills the width but has end padding only, so its centered text sits toward the
    // start rather than in the true middle of the header.
    TitledContent(
        title = {
            Text(
                text = title,
                style = ThemeLocals.textStyles.current.headerTitle,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(
                    top = ThemeLocals.spacings.current.topPadding(),
                    end = 68.dp
                )
            )
        },
        footer = {
            IconButton(onClick = onCloseClicked) {
                Icon(Icons.Filled.Close, contentDescription = "Close")
            }
        },
        elevation = 0.dp,
    )
}
