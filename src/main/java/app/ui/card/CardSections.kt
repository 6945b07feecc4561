/*
 * Draws a product offer card in Compose from a ProductOfferCardViewData. renderCard builds the
 * outer box, with its minimum width, font-scaled height, border, click handling and merged heading
 * semantics. Inside a padded Column it stacks renderIcon for the image and badge, renderTexts for
 * labels and title, and renderActions for prices and one control. A null optional view-data field
 * omits its element, and the click callbacks pass unchanged to the matching controls.
 */
package app.ui.card

import androidx.compose.ui.semantics.heading
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.discount.DiscountButton
import app.image.ui.AsyncImage
import bonus.ProductOfferCardViewData
import app.pricing.PriceView
import app.pricing.showPriceLabel
import app.productdetail.QuantityStepper
import androidx.compose.ui.text.font.FontWeight
import app.compose.wrappers.PromotionBanner
import app.design.utils.scaleTextStyle
import app.compose.wrappers.showViewDataText
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * Centres the image in a full-width box cardHeightDp tall; the image is a square of that side, and
 * the optional availability badge overlays the box's bottom-left corner.
 */
@Composable
fun renderIcon(viewData: ProductOfferCardViewData, cardHeightDp: Dp) {
    Box(
        modifier = Modifier
            .height(cardHeightDp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = viewData.images,
            modifier = Modifier.size(cardHeightDp)
        )

        viewData.availabilityLabelViewData?.let { badge ->
            showViewDataText(
                modifier = Modifier.align(Alignment.BottomStart),
                viewData = badge
            )
        }
    }
}

/**
 * Emits its texts with no container of its own, so they stack in the caller's layout, which in
 * renderCard is the Column; each gets medium top padding.
 */
@Composable
fun renderTexts(viewData: ProductOfferCardViewData) {
    // The bonus label resolves its text against the current Android resources and is cut to one
    // line with an ellipsis.
    viewData.bonusLabelViewData?.let { label ->
        val text = label.text.resolve(LocalContext.current.resources)
        val color = LocalColors.current.negativeLabel
        Text(
            text = text,
            modifier = Modifier
                .padding(top = LocalSpacings.current.medium),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = scaleTextStyle(LocalTypography.current.body, 1.2f)
        )
    }
    val text = viewData.titleViewData
    // The title is tinted only when highlighted; Color.Unspecified leaves the colour to the text
    // style, and the line limit comes from the view data.
    Text(
        text = text.text,
        modifier = Modifier
            .padding(top = LocalSpacings.current.medium),
        color = if (text.highlighted) LocalColors.current.titleHighlight else Color.Unspecified,
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = text.maxLines,
        style = scaleTextStyle(LocalTypography.current.body.copy(fontSize = 18.sp), 1.6f)
    )
    // Unit size and promotion banner appear only when their view data is present.
    viewData.unitSizeViewData?.let { sizeViewData ->
        showViewDataText(
            modifier = Modifier
                .padding(top = LocalSpacings.current.medium),
            viewData = sizeViewData
        )
    }
    viewData.landaRoViewData?.let { landaRoText ->
        PromotionBanner(
            viewData = landaRoText,
            modifier = Modifier
                .padding(top = LocalSpacings.current.medium),
        )
    }
}

/**
 * The price and, if present, the original price sit together at the bottom-left, with at most one
 * control at the bottom-right.
 */
@Composable
fun renderActions(
    viewData: ProductOfferCardViewData,
    onActivationClicked: () -> Unit,
    onMinusClicked: () -> Unit,
    onPlusClicked: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.spacedBy(LocalSpacings.current.medium),
            verticalAlignment = Alignment.Bottom
        ) {
            viewData.price?.let { price ->
                price.PriceView()
            }
            viewData.priceOriginal?.let { originalPrice ->
                showPriceLabel(originalPrice)
            }
        }

        // DiscountButton returns Unit, so the let is non-null whenever activation data exists; the
        // stepper is reached only when activationButtonViewData is null, and nothing shows at the
        // right if both are null.
        viewData.activationButtonViewData?.let { buttonState ->
            DiscountButton(
                state = buttonState,
                modifier = Modifier.align(Alignment.BottomEnd),
                onClick = onActivationClicked
            )
        }?: kotlin.run {
            viewData.plusMinComponentViewData?.let { plusMinViewData ->
                QuantityStepper(
                    modifier = Modifier
                        .width(IntrinsicSize.Min)
                        .align(Alignment.BottomEnd),
                    viewData = plusMinViewData,
                    onPlusClicked = onPlusClicked,
                    onMinusClicked = onMinusClicked,
                )
            }
        }
    }
}

/**
 * cardHeightDp sizes only the icon area; the card's own height is computed separately, and merged
 * semantics make the whole card one heading node with the button role.
 */
@Composable
fun renderCard(
    viewData: ProductOfferCardViewData,
    modifier: Modifier,
    cardHeightDp: Dp = 120.dp,
    onClick: () -> Unit,
    onActivationClicked: () -> Unit,
    onPlusClicked: () -> Unit,
    onMinusClicked: () -> Unit
) {
    // The height uses this 310 dp minimum, not the laid-out width, so a wider card keeps the same
    // height.
    val cardWidth = 310.dp
    // A non-null highlight style makes the border 2 dp in its colour; otherwise it is 1 dp in
    // cardBorder.
    val borderColorStyle = viewData.highlightBorderColorStyle
    // Example: at font scale 1 the height is 1 × 310 × 0.88 = 272.8 dp; at 1.3 it is about 354.6
    // dp.
    Box(
        modifier = modifier
            .widthIn(min = cardWidth)
            // Height is 88% of the width, scaled with the font scale
            .height(Dp(LocalDensity.current.fontScale * cardWidth.value * 0.88f))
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
                    if (borderColorStyle == null) 1.dp else 2.dp,
                    borderColorStyle?.color() ?: LocalColors.current.cardBorder
                ),
                LocalShapes.current.card
            )
            .clip(LocalShapes.current.card)
    ) {
        Column(
            modifier = Modifier.padding(LocalSpacings.current.large)
        ) {
            renderIcon(viewData, cardHeightDp)

            Spacer(modifier = Modifier.height(LocalSpacings.current.small))

            renderTexts(viewData)

            Spacer(modifier = Modifier.height(LocalSpacings.current.medium))

            // The weighted spacer absorbs all leftover height, pushing the actions to the card's
            // bottom whatever the text length.
            Spacer(modifier = Modifier.weight(1f))

            renderActions(
                viewData = viewData,
                onActivationClicked = onActivationClicked,
                onPlusClicked = onPlusClicked,
                onMinusClicked = onMinusClicked
            )
        }
    }
}
