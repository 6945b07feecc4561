/*
 * Shows a promotion as a column of at most two single-line texts in the scaled small body style.
 * The first is an optional bold header, resolved from whichever header variant is set. The second
 * is the body, coloured by its text style variant.
 */
package app.compose.wrappers

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.design.utils.resources
import app.design.utils.scaleTextStyle
import app.ui.theme3.ThemeLocals
import promo.Banner
import promo.Header
import promo.TextStyle2

/**
 * A product's promotion: its header line (if any) in bold over the body text, the body in the
 * colour of its badge style.
 */
@Composable
fun PromotionBanner(viewData: Banner, modifier: Modifier = Modifier) {
    val resources = resources()
    val colors = ThemeLocals.colors.current
    val style = scaleTextStyle(ThemeLocals.typography.current.bodySmall, 1.0f)
    Column(modifier = modifier) {
        // Each header variant keeps its own text, so each branch resolves that text with the same
        // resources. A null header gives null, and no header line is drawn.
        val header = when (val h = viewData.header) {
            is Header.AhHeader -> h.text.resolve(resources)
            is Header.UiTextHeader -> h.text.resolve(resources)
            is Header.RawStringHeader -> h.text.resolve(resources)
            is Header.ResourceStringHeader -> h.text.resolve(resources)
            is Header.OutlinedRawStringHeader -> h.text.resolve(resources)
            null -> null
        }
        header?.let {
            Text(text = it, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis, style = style)
        }
        val body = viewData.body
        // Bonus and tiered-discount bodies use the bonus colour, disabled bodies use the secondary
        // text colour, and all other styles use the accent colour. Text that does not fit ends in
        // an ellipsis.
        Text(
            text = body.text.resolve(resources),
            color = when (body) {
                is TextStyle2.Bonus, is TextStyle2.TieredDiscount -> colors.bonusColor
                is TextStyle2.Disabled -> colors.textSecondary
                else -> colors.accent
            },
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = style,
        )
    }
}
