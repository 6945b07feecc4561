package app.basket.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.pricing.PriceText
import app.compose.wrappers.showViewDataText
import app.compose.wrappers.showPropertyIcons
import app.design.utils.scaleTextStyle
import app.image.ui.AsyncImage
import app.model.basket.LaneSmallProductCardViewData
import app.pricing.showPriceLabel
import app.pricing2.DefaultPriceComponentViewData
import app.ui.render.QuantityStepper
import app.theme5.AppTheme

@Composable
fun ProductQuantityCard(
    viewData: LaneSmallProductCardViewData,
    onMinusClicked: () -> Unit,
    onPlusClicked: () -> Unit,
    onProductClicked: () -> Unit,
    onQuantityClicked: () -> Unit,
    modifier: Modifier,
) {
    // Despite its name, this is the content padding. It is reused for the text column's horizontal
    // padding and the gap below the property icons.
    val dimTypo = AppTheme.dimensions.contentPadding
    val brandColors = AppTheme.colors.border
    // Modifier order matters: border and clip come before clickable so the ripple is clipped to
    // the 8dp rounded corners, and background comes after clip so it does not paint past them.
    // Semantics merges descendants so accessibility reads the whole card as one button.
    Box(
        modifier = modifier
            .border(BorderStroke(1.dp, brandColors), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .semantics(mergeDescendants = true) {}
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button,
                onClick = { onProductClicked() },
            )
            .background(AppTheme.colors.backgroundDefault)
            .height(210.dp)
            .width(180.dp),
    ) {
        // product image
        Column(
            modifier = Modifier.padding(
                start = AppTheme.dimensions.contentPadding,
                top = AppTheme.dimensions.contentPadding,
                end = AppTheme.dimensions.contentPadding,
                bottom = AppTheme.dimensions.innerPadding,
            ),
        ) {
            Box(
                modifier = Modifier
                    .height(120.dp)
                    .fillMaxWidth()
            ) {
                // The bottom padding keeps the image clear of the lower edge of its 120dp box.
                AsyncImage(
                    model = viewData.images,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize()
                        .padding(bottom = AppTheme.dimensions.contentPadding),
                )
            }
        }

        // This column is anchored to the bottom of the fixed 210dp card, so its content grows
        // upward toward the 120dp image box. A tall title or extra rows can overlap the image
        // because nothing stacks them.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(horizontal = dimTypo, vertical = AppTheme.dimensions.contentPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
        ) {
            // property icons
            showPropertyIcons(viewData.propertyIcons, Modifier.padding(bottom = dimTypo), propertyIconSize = 20.dp)
            // The availability label (the built card's label above its title).
            viewData.availabilityLabelViewData?.let { showViewDataText(it) }
            // The title (the product's, the built card's title) is capped at one line with an
            // ellipsis, and its font is scaled by at most 1.2, so large accessibility text sizes
            // cannot push the column out of the fixed-height card.
            Text(
                text = viewData.originalProduct.title,
                color = AppTheme.colors.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = scaleTextStyle(AppTheme.typography.body, 1.2f),
            )
            // only the default price variant is shown with its original price
            (viewData.priceComponentViewData as? DefaultPriceComponentViewData)?.let { price ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    PriceText(price.currentPriceViewData)
                    // The original price is drawn only when it is present; otherwise the row shows
                    // the current price alone.
                    price.originalPriceViewData?.let { showPriceLabel(it) }
                }
            }
            viewData.unitSizeViewData?.let { showViewDataText(it) }
        }

        // The stepper gets the same inner padding on all four sides.
        val spacing = AppTheme.dimensions.innerPadding
        // The stepper is a sibling in the outer Box, aligned BottomEnd, so it overlaps the text
        // column instead of being laid out after it. Its clicks are handled by the stepper,
        // separate from the card's product click. minQuantity = 0 lets the minus button step down
        // to zero.
        // (quantityStepper stood nowhere: the built stepper, as the large card's; a tap on the
        // quantity itself has no target there.)
        val plusMin = viewData.plusMinComponentViewData
        QuantityStepper(
            Modifier
                .align(Alignment.BottomEnd)
                .padding(spacing)
                .height(68.dp),
            quantity = plusMin.quantity,
            isMinusAtMin = !plusMin.isMinusEnabled,
            isPlusAtMax = !plusMin.isPlusEnabled,
            onClickMinus = onMinusClicked,
            onClickPlus = onPlusClicked,
            enabled = plusMin.isEnabled,
        )
    }
}
