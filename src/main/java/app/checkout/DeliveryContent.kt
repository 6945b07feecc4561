/*
 * Renders one delivery summary row: an icon on the left and, beside it, the delivery date, the
 * address and an optional message, all resolved from DeliveryViewData through resources().
 * Colours, spacing and text styles all come from the theme5 token getters.
 */
package app.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import app.design.utils.applyBottomBorder
import app.design.utils.resources
import app.checkout.overview2.DeliveryViewData
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens

@Composable
internal fun DeliveryContent(
    modifier: Modifier,
    deliveryViewData: DeliveryViewData,
) {
    // mergeDescendants = true lets accessibility services read the icon description and every text
    // as one node, and the caller's modifier is applied before the border and padding.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .applyBottomBorder()
            .padding(getSpacingTokens().contentPadding()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(id = deliveryViewData.icon()),
            contentDescription = deliveryViewData.iconDescription.resolve(resources()),
            modifier = Modifier.size(getSpacingTokens().iconSize()),
            tint = getBrandColors().textPrimary(),
        )
        // The start padding uses the same contentPadding token as the row, which keeps the text
        // column separated from the icon.
        Column(
            modifier = Modifier.padding(start = getSpacingTokens().contentPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = deliveryViewData.deliveryDate.resolve(resources()),
                color = getBrandColors().textPrimary(),
                style = getTypographyTokens().titleStyle(),
            )
            Text(
                text = deliveryViewData.deliveryAddress.resolve(resources()),
                color = getBrandColors().textPrimary(),
                style = getTypographyTokens().bodyStyle(),
                modifier = Modifier.padding(top = getSpacingTokens().textSpacing()),
            )
            // When deliveryMessage is null the message line is left out entirely; otherwise it
            // uses the secondary colour and the contentPadding top spacing instead of textSpacing.
            deliveryViewData.deliveryMessage?.let { uiText ->
                Text(
                    text = uiText.resolve(resources()),
                    color = getBrandColors().textSecondary(),
                    modifier = Modifier.padding(top = getSpacingTokens().contentPadding()),
                    style = getTypographyTokens().caption,
                )
            }
        }
    }
}
