package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.LocalColors

/**
 * A button that reads as a link: its content in the theme's primary colour, with no container.
 * Written from its callers (the text link row, the product list's see-more button).
 */
@Composable
fun TextLinkButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.primary),
        content = content,
    )
}
