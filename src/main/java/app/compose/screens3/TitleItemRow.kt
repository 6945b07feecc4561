/*
 * Draws a title item's text, resolved against the app resources, in medium body style with the
 * caller's modifier. It matches SubtitleItemRow except that it uses the secondary text color.
 */
package app.compose.screens3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.resources
import receipt.Item2
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalTypography as LocalAppTypography

@Composable
fun TitleItemRow(
    modifier: Modifier,
    item: Item2.TitleItem
) {
    Text(
        text = item.text.resolve(resources()),
        modifier = modifier,
        color = LocalAppColors.current.textSecondary(),
        style = LocalAppTypography.current.bodyMedium
    )
}
