package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme3.LocalColors

/**
 * A button that reads as a link: its content in the theme's primary colour, with no container.
 * Written from its callers (the text link row, the product list's see-more button); the text buttons
 * imported as `AppieTextButton` also pass `enabled` and a container colour.
 */
@Composable
fun TextLinkButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color = Color.Transparent,
    content: @Composable RowScope.() -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(containerColor = containerColor, contentColor = LocalColors.current.primary),
        content = content,
    )
}
