/*
 * Draws a full-width, square-cornered banner for an order in preparation: a fixed drawable icon
 * followed by the order's message. The message UiText is resolved, parsed as HTML and converted to
 * an AnnotatedString, so markup in the text shows up as styling in Compose Text.
 */
package app.compose.lambda

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import app.orderstatus.OrderListItem
import androidx.core.text.HtmlCompat
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import app.design.utils.resources
import app.design.utils.toAnnotatedString

@Composable
internal fun MergeOrderDescription(modifier: Modifier, viewData: OrderListItem.OrderItemViewData.InPreparationOrderViewData) {
    // As with the cancelled card, the caller's modifier comes first, so outer spacing stays
    // outside the background.
    Box(
        modifier = modifier.fillMaxWidth().background(LocalColors.current.backgroundSecondary, RectangleShape),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(LocalSpacings.current.regular),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No tint is passed, so Icon applies its default tint from the local content colour.
            Icon(
                painter = painterResource(R.drawable.ah_goedgekeurd),
                contentDescription = null,
                modifier = Modifier.padding(end = LocalSpacings.current.small),
            )

            // Compact mode separates block-level HTML elements with single line breaks rather than
            // blank lines. This keeps the banner tight.
            Text(
                text =
                HtmlCompat.fromHtml(
                    viewData.message.resolve(resources()),
                    HtmlCompat.FROM_HTML_MODE_COMPACT,
                ).toAnnotatedString(),
                style = LocalTypography.current.bodyMedium,
                color = LocalColors.current.onBackgroundSecondary,
            )
        }
    }
}
