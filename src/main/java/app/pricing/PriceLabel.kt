/*
 * Draws a struck-through price text, in the secondary text color by default. Its semantics carry a
 * content description resolved from a separate price text. Dimmed labels use the medium body style
 * and others the small one, and alpha is passed to scaleTextStyle rather than applied as opacity.
 */
package app.pricing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import app.design.utils.scaleTextStyle
import app.pricing2.PriceOriginalViewData
import app.ui.theme3.ThemeLocals

@Composable
fun showPriceLabel(
    viewData: PriceOriginalViewData,
    modifier: Modifier = Modifier,
    color: Color = ThemeLocals.colors.current.textSecondary,
    dimmed: Boolean = false,
    alpha: Float = 1f
) {
    val priceText = viewData.priceText
    // Resolved against the current context's resources, so the description follows the active
    // locale and configuration.
    val content = priceText.resolve(LocalContext.current.resources)
    Text(
        text = viewData.formattedPrice,
        modifier = modifier.semantics { contentDescription = content },
        color = color,
        textDecoration = TextDecoration.LineThrough,
        style = if (dimmed) ThemeLocals.typography.current.bodyMedium.scaleTextStyle(alpha)
        else ThemeLocals.typography.current.bodySmall.scaleTextStyle(alpha)
    )
}
