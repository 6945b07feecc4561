/*
 * Draws a fixed-width entry-point card in Compose: an image with its overlay, then a centred
 * one-line title and a two-line subtitle. The title and subtitle text is resolved from resources
 * and joined into one content description. That description replaces the children's semantics, so
 * accessibility services read the card as one element.
 */
package app.quatetec.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.design.utils.resources
import app.entrypoint.EntryPointViewData
import app.ui.theme3.LocalShapes as LocalAppShapes

object ListItemCard {
    val ItemWidth = 109.dp
    val ImageSize = 90.dp

    @Composable
    fun ItemCard(
        modifier: Modifier,
        item: EntryPointViewData,
        onClick: () -> Unit,
    ) {
        val text = item.title.resolve(resources())
        // A missing subtitle becomes an empty string, and the second Text is still composed with
        // that empty value.
        val subtitle = item.subtitle?.resolve(resources()) ?: ""
        // Blank parts are dropped before joining. For example, title "Bonus" with no subtitle
        // gives "Bonus", and adding subtitle "Weekly" gives "Bonus. Weekly".
        val description =
            listOf(text, subtitle).filter { it.isNotBlank() }.joinToString(". ")
        Column(
            modifier = modifier
                .width(ItemWidth)
                .padding(top = LocalSpacing.current.medium)
                .semantics(mergeDescendants = true, properties = remember { PassThroughLambda(0) })
                .clearAndSetSemantics { contentDescription = description },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the image area calls onClick. Taps on the title and subtitle below it do
            // nothing.
            PromoImageLayer(
                Modifier
                    .size(ImageSize)
                    .clickable { onClick() }
                    .semantics { contentDescription = description },
                item.image,
                item.overlay,
                LocalAppShapes.current.medium,
            )
            Spacer(Modifier.height(LocalSpacing.current.medium))
            // The title is limited to one line, and long text ends in an ellipsis inside the
            // 109.dp width.
            Text(
                text,
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.titleSmall,
            )
            Spacer(Modifier.height(LocalSpacing.current.small))
            // The subtitle may take two lines before it is cut with an ellipsis, also within the
            // fixed card width.
            Text(
                subtitle,
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTypography.current.bodySmall,
            )
        }
    }
}
