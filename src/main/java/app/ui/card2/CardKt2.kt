/*
 * Draws a tappable product-style card for a ClickEvent: a themed box with an image beside a column
 * of text lines, badges, price and chevron, plus an optional label laid over the top-left corner.
 * ClickableItem handles the click, ripple and semantics, and passes the same viewData to
 * ItemContent. ItemContent draws each optional field only when it is non-null. Colors, spacings
 * and typography come from ThemeLocals composition locals, so both functions must run inside a
 * composition that provides them.
 */
package app.ui.card2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.landaro.compose.ViewDataContent
import app.compose.wrappers.showChevronIcon
import app.compose.wrappers.showColoredText
import app.compose.wrappers.showText
import app.composeui.ClickEvent
import app.design.utils.resources
import app.design.utils.scaleTextStyle
import app.image.ui.AsyncImage
import app.pricing.PriceView
import app.pricing.showPriceLabel
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

@Composable
internal fun ClickableItem(
    modifier: Modifier,
    viewData: ClickEvent,
    onClicked: (ClickEvent) -> Unit
) {
    // Merges the card's children into a single semantics node.
    val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember { {} }
    // Remembering the interaction source keeps one instance across recompositions, so the ripple
    // keeps tracking a press that is in progress instead of losing it when the card recomposes.
    val interactionSource = remember { MutableInteractionSource() }
    val rippleColor = ripple()
    // Semantics and clickable come before background and size in the chain, so the ripple and
    // touch target cover the whole box. defaultMinSize keeps the card at least 140 dp tall, and
    // taller content can still grow it. The click hands back the same viewData, so the caller can
    // tell which card was tapped.
    Box(
        Modifier.semantics(mergeDescendants = true, properties = semanticsProperties).clickable(
            interactionSource = interactionSource,
            indication = rippleColor,
            role = Role.Button,
            onClick = { onClicked(viewData) }
        )
        .background(
            color = ThemeLocals.colors.current.backgroundColor(),
            shape = RectangleShape
        ).defaultMinSize(minHeight = 140.dp)
        .fillMaxWidth(1.0f)
    ) {
        // The image has a fixed 104 dp size and comes first, so ItemContent gets whatever width is
        // left after the row padding and the image.
        Row(
            Modifier
                .padding(C7_2.a())
                .fillMaxWidth(1.0f),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            AsyncImage(
                viewData.image,
                Modifier.size(104.dp)
            )
            ItemContent(viewData)
        }
        // This label is declared after the Row inside the same Box, so it is drawn on top of the
        // image. It sits at the top-start corner with the same inset used by the row padding.
        viewData.overlayLabel?.let {
            showText(
                it,
                Modifier
                    .padding(start = C7_2.a(), top = C7_2.a())
                    .align(Alignment.TopStart)
            )
        }
    }
}

@Composable
fun ItemContent(
    viewData: ClickEvent
) {
    // The column stacks a text block above a price and chevron row. Arrangement.Bottom pushes both
    // toward the bottom when the card's minimum height makes the column taller than its content.
    Column(
        Modifier
            .padding(start = ThemeLocals.spacings.current.startPadding())
            .fillMaxWidth(1.0f),
        Arrangement.Bottom,
        Alignment.Start
    ) {
        // The 70 dp minimum height reserves room for the text block, so the price row stays in a
        // steady place. When only one or two text fields are present, CenterStart centers them
        // vertically in that space.
        Box(
            Modifier.fillMaxWidth(1.0f).heightIn(min = 70.dp),
            Alignment.CenterStart
        ) {
            Column(
                Modifier.fillMaxWidth(1.0f),
                Arrangement.Top,
                Alignment.Start
            ) {
                // The title uses its own maxLines and bodyMedium scaled by 1.6. Its text is used
                // as given, while subtitle, status and description are resolved against
                // resources().
                viewData.title?.let { title ->
                    Text(
                        text = title.text,
                        fontWeight = FontWeight.f,
                        maxLines = title.maxLines,
                        overflow = TextOverflow.Ellipsis,
                        style = scaleTextStyle(ThemeLocals.typography.current.bodyMedium, 1.6f)
                    )
                }

                viewData.subtitle?.let { data ->
                    Text(
                        text = data.text.resolve(resources()),
                        color = ThemeLocals.colors.current.textSecondary(),
                        maxLines = data.maxLines,
                        overflow = TextOverflow.Ellipsis,
                        style = scaleTextStyle(
                            ThemeLocals.typography.current.bodyMedium,
                            1.0f
                        )
                    )
                }

                // Status and description are each limited to one line with an ellipsis. Status
                // takes its color from its own data, while description uses the theme's primary
                // text color.
                viewData.status?.let { data ->
                    Text(
                        text = data.text.resolve(resources()),
                        color = data.color.resolve(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = scaleTextStyle(
                            ThemeLocals.typography.current.bodyMedium,
                            1.0f
                        )
                    )
                }

                viewData.description?.let { text ->
                    Text(
                        text = text.resolve(resources()),
                        color = ThemeLocals.colors.current.textPrimary(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = scaleTextStyle(
                            ThemeLocals.typography.current.bodyMedium,
                            1.0f
                        )
                    )
                }

                // Badges are spaced by itemSpacing. An empty badges list leaves this column empty.
                Column(
                    Modifier.fillMaxWidth(1.0f),
                    Arrangement.spacedBy(ThemeLocals.spacings.current.itemSpacing()),
                    Alignment.Start
                ) {
                    viewData.badges.forEach {
                        ViewDataContent(
                            Modifier.fillMaxWidth(1.0f),
                            it,
                            true
                        )
                    }
                }
            }
        }
        Row(
            Modifier
                .fillMaxWidth(1.0f)
                .padding(top = ThemeLocals.spacings.current.topPadding()),
            Arrangement.spacedBy(ThemeLocals.spacings.current.itemSpacing()),
            Alignment.Bottom
        ) {
            // PriceView shows the current price. The column beside it shows the advised label only
            // when showAdvisedPriceLabel is true, and the original price only when it is non-null,
            // so the column can be empty.
            viewData.price?.let { priceComponentViewData ->
                PriceView(priceComponentViewData.currentPriceViewData)
                Column(
                    Modifier.padding(start = ThemeLocals.spacings.current.itemSpacing()),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    if (priceComponentViewData.showAdvisedPriceLabel) {
                        showColoredText()
                    }
                    priceComponentViewData.originalPriceViewData?.let { priceOriginalViewData ->
                        showPriceLabel(priceOriginalViewData)
                    }
                }
            }
            // The weighted Spacer takes up the leftover width, which pushes the chevron to the far
            // end whether or not a price is shown.
            Spacer(modifier = Modifier.weight(1.0f).fillMaxWidth(1.0f))
            viewData.chevron?.let {
                // The chevron is aligned to the row's bottom. It gets extra top and bottom padding
                // plus horizontal itemSpacing on both sides.
                showChevronIcon(
                    viewData = it,
                    modifier = Modifier
                        .padding(
                            top = ThemeLocals.spacings.current.startPadding(),
                            bottom = ThemeLocals.spacings.current.itemSpacing()
                        )
                        .padding(horizontal = ThemeLocals.spacings.current.itemSpacing())
                        .align(Alignment.Bottom)
                )
            }
        }
    }
}
