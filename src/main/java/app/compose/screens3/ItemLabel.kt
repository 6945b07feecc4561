/*
 * Draws a summary row with text on the left and an amount on the right. The left side can show an
 * indicator icon, then the item text, then an optional badge sign and subtitle in a muted style.
 * Colors come from item.amountColors, which is given the amount parsed as a number. For screen
 * readers the amount text is labelled with the resolved label.
 */
package app.compose.screens3

import com.eldevex.albertheijn.R

import app.design.utils.resources
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import receipt.CheckoutModel.SectionRow
import app.ui.theme3.colors
import app.ui.theme3.icons
import app.ui.theme3.spacings
import app.ui.theme3.typography

//region Views
@Composable
fun ItemLabel(
    item: SectionRow,
    modifier: Modifier = Modifier,
) {
    // The label is resolved once here and used only at the end, as the content description of the
    // amount text.
    val label = item.label.resolve(resources())
    Row(
        modifier = Modifier
            .padding(vertical = spacings.current.spacing)
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the left side take all space not used by the amount text, so the amount
        // stays at the row's end.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Spacer is inside this branch, so without the icon the text starts flush at the
            // left.
            if (item.showIcon) {
                Icon(
                    painterResource(icons.current.indicator.drawable),
                    contentDescription = null,
                    modifier = Modifier.size(icons.current.indicator.size),
                    tint = colors.current.iconTint,
                )
                Spacer(Modifier.width(spacings.current.spacing))
            }
            // If the amount is not numeric, this gives null rather than throwing. For example
            // "12.50" becomes 12.50, while a non-numeric string becomes null; either value goes to
            // amountColors.
            val amount = item.amount.toBigDecimalOrNull()
            val annotated = buildAnnotatedString {
                // Both the badge and the subtitle use this style: bodyLarge in the muted text
                // color.
                val mutedStyle = typography.current.bodyLarge.toSpanStyle().copy(color = colors.current.textMuted)
                withStyle(
                    item.style().toSpanStyle().copy(color = item.amountColors(amount).color)
                ) {
                    append(item.text.resolve(resources()))
                }
                // The badge sign is appended right after the main text with no space. The subtitle
                // below gets a leading space.
                if (item.showBadge) {
                    withStyle(mutedStyle) {
                        append(stringResource(R.string.app_entry_sign))
                    }
                }
                if (item.subtitle != null) {
                    withStyle(mutedStyle) {
                        append(" ")
                        append(item.subtitle.resolve(resources()))
                    }
                }
            }
            // fill = false lets the text shrink to its content instead of filling the weighted
            // space. Spans with their own color override this base color.
            Text(
                annotated,
                style = item.style(),
                color = item.amountColors(item.amount.toBigDecimalOrNull()).color,
                modifier = Modifier.weight(1f, fill = false),
            )
        }
        // The caller's modifier is applied to this amount text, not to the outer Row. The amount
        // uses amountColor, not the color field used for the left-side text.
        Text(
            item.amount, style = item.style(),
            modifier = modifier.semantics { contentDescription = label },
            color = item.amountColors(item.amount.toBigDecimalOrNull()).amountColor,
        )
    }
}
//endregion
