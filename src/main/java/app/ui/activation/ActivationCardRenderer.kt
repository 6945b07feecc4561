/*
 * Draws an offer card: a clickable, bordered box whose column stacks an image area, a block of
 * optional texts and a bottom strip with prices and a trailing control. ActivationCard sets the
 * size, semantics, click handling, border and clipping, then calls CardIcon, CardTexts and
 * ActivationAction in that order. Each of these reads only the shared view data and the theme
 * locals. Any text, price or overlay whose view-data field is null is left out. A tap anywhere on
 * the card goes to onClick, while the activation button has its own onActivationClicked.
 */
package app.ui.activation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bonus.AlvoVanOfferCardViewData
import app.compose.wrappers.PromotionBanner as PriceContent
import app.compose.wrappers.showChevronIcon
import app.ui.theme3.LocalShapes
import app.design.utils.scaleTextStyle
import app.image.ui.AsyncImage
import app.pricing.PriceView
import app.pricing.showPriceLabel
import app.ui.discount.DiscountButton
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import androidx.compose.ui.semantics.heading

/** Renders an activation card.
 */
object ActivationCardRenderer {
    
    @Composable
    fun ActivationCard(
        viewData: AlvoVanOfferCardViewData,
        modifier: Modifier,
        @Suppress("UNUSED_PARAMETER") imageSize: Float,
        onClick: () -> Unit,
        onActivationClicked: () -> Unit
    ) {
        // The image is always laid out at 120 dp; the passed size is not used.
        val cardImageSize = 120f
        // Serves as both the minimum width and the base for the height, which is fontScale × 310 ×
        // 0.88. At font scale 1 that is 272.8 dp, and at 1.3 it is about 354.6 dp.
        val cardWidth = 310f
        // A null highlight gives a 1 dp border in the theme border color, and a non-null one gives
        // a 2 dp border in its own color.
        val borderColor = viewData.highlightBorderColorStyle

        // Merging descendant semantics and marking the node as a heading makes accessibility
        // services treat the whole card as one heading. The clip comes after the background and
        // border, so it shapes only the content drawn inside.
        Box(
            modifier = modifier
                .widthIn(min = cardWidth.dp)
                // The height grows with the font scale so that larger text still fits.
                .height((LocalDensity.current.fontScale * cardWidth * 0.88f).dp)
                .semantics(mergeDescendants = true) { this.heading() }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = onClick
                )
                .background(LocalColors.current.cardBackground)
                .border(
                    BorderStroke(
                        width = (if (borderColor == null) 1 else 2).dp,
                        color = borderColor?.color() ?: LocalColors.current.border
                    ),
                    LocalShapes.current.card
                )
                .clip(LocalShapes.current.card)
        ) {
            Column(
                modifier = Modifier.padding(LocalSpacings.current.contentPadding)
            ) {
                // Gets the fixed 120 dp size rather than the imageSize argument.
                CardIcon(viewData, cardImageSize)
                Spacer(Modifier.height(LocalSpacings.current.small))
                CardTexts(viewData)
                Spacer(Modifier.height(LocalSpacings.current.medium))
                // The weighted spacer takes all leftover height and pushes ActivationAction to the
                // bottom edge. The fixed medium spacer above keeps a minimum gap when the texts
                // fill the card.
                Spacer(Modifier.weight(1f))
                ActivationAction(
                    viewData = viewData,
                    onActivationClicked = onActivationClicked
                )
            }
        }
    }

    /**
     * Fills the card width so the prices and the trailing control can be pinned to opposite bottom
     * corners.
     */
    @Composable
    fun ActivationAction(
            viewData: AlvoVanOfferCardViewData,
            onActivationClicked: () -> Unit
    ) {
        // The chevron is reached only when activationButtonViewData is null. The button branch
        // returns Unit, which is non-null and stops the elvis, so at most one of the two controls
        // is drawn.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Bottom-aligns the current price and the original price side by side with a medium
            // gap. Either one is skipped when its data is null.
            Row(
                modifier = Modifier.align(Alignment.BottomStart),
                horizontalArrangement = Arrangement.spacedBy(LocalSpacings.current.medium),
                verticalAlignment = Alignment.Bottom
            ) {
                viewData.examplePrice?.let { priceViewData ->
                    priceViewData.PriceView()
                }

                viewData.examplePriceOriginal?.let { originalPriceViewData ->
                    showPriceLabel(originalPriceViewData)
                }
            }

            // Show activation button or chevron
            viewData.activationButtonViewData?.let { buttonViewData ->
                DiscountButton(
                    state = buttonViewData,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    onClick = onActivationClicked
                )
            } ?: viewData.chevronViewData?.let { chevronViewData ->
                showChevronIcon(
                    chevronViewData,
                    Modifier
                        .padding(LocalSpacings.current.small)
                        .align(Alignment.BottomEnd)
                )
            }
        }
    }

    /**
     * Emits up to four lines in a fixed order: bonus label, title, description and list name. The
     * bonus label and the description hold resource-backed text resolved against the current
     * resources, while the title and the list name hold plain strings.
     */
    @Composable
    fun CardTexts(viewData: AlvoVanOfferCardViewData) {
        // Bonus Label
        viewData.bonusLabelViewData?.let { labelViewData ->
            Text(
                text = labelViewData.text.resolve(LocalContext.current.resources),
                color = LocalColors.current.highlight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = scaleTextStyle(LocalTypography.current.body, 1.2f)
            )
        }

        // Title
        viewData.title?.let {
            // A highlighted title uses the accent color. Otherwise Color.Unspecified lets the text
            // fall back to the style or content color. Its line count comes from the view data,
            // starting from an 18 sp body style.
            Text(
                text = it.text,
                color = if (it.highlighted) LocalColors.current.accent else Color.Unspecified,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = it.maxLines,
                style = scaleTextStyle(LocalTypography.current.body.copy(fontSize = 18.sp), 1.6f)
            )
        }

        // Description
        viewData.exampleDescription?.let {
            // The description is always drawn in the accent color, with its line limit taken from
            // the view data.
            Text(
                text = it.text.resolve(LocalContext.current.resources),
                color = LocalColors.current.accent,
                overflow = TextOverflow.Ellipsis,
                maxLines = it.maxLines,
                style = scaleTextStyle(LocalTypography.current.body, 1.2f)
            )
        }

        // List name
        viewData.listName?.let {
            // The list name is cut to one line with an ellipsis.
            Text(
                text = it,
                color = LocalColors.current.secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = scaleTextStyle(LocalTypography.current.body, 1.2f)
            )
        }
    }

    /**
     * Reserves a full-width area imageSize dp tall and centers the image at imageSize dp wide.
     */
    @Composable
    fun CardIcon(viewData: AlvoVanOfferCardViewData, imageSize: Float) {
        Box(
            modifier = Modifier
                .height(imageSize.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                viewData.images,
                modifier = Modifier.width(imageSize.dp)
            )
            // Drawn after the image inside the same Box, so the banner overlays the image at its
            // bottom-start corner.
            viewData.landaRoViewData?.let {
                PriceContent(
                    modifier = Modifier.align(Alignment.BottomStart),
                    viewData = it
                )
            }
        }
    }

}
