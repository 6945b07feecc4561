package app.ui.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A sheet's surface (written from its caller, app/feed/ui2/LoyaltyScreen's sheet): the content on the container colour,
 * with the given content colour.
 */
@Composable
fun SheetScaffold(
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color,
    content: @Composable () -> Unit,
) {
    Surface(modifier = modifier, color = containerColor, contentColor = contentColor, content = content)
}
