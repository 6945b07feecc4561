/*
 * Draws a product offer card: a clickable box holding a 104 dp image, a text-and-price column and
 * an optional quantity stepper laid over its bottom edge. CardWithActions owns the box and the
 * stepper, and CardContent fills the column. The card's height is measured after layout and kept
 * in remembered state, and a non-compact stepper is sized from it. Clicks go three ways: onClick
 * for the whole card, onContentClick for the discount button and plus/minus for the stepper.
 */
package app.ui.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import bonus.SmallOfferProductCardViewData
import app.landaro.compose.LandaRo
import app.components.CardImage
import app.design.dimens.cardContentPadding
import app.design.utils.scaleTextStyle
import app.label.api.LabelText
import app.pricing2.OriginalPriceDisplay
import app.pricing2.PriceDisplay
import app.quantity2.CompactPlusMinViewData
import app.quantity2.QuantityStepper
import app.theme5.AppTheme
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings

@Composable
fun CardContent(
    modifier: Modifier,
    contentModifier: Modifier,
    viewData: SmallOfferProductCardViewData,
    onClick: () -> Unit
) {
    // SpaceBetween pushes the price row to the bottom only when the column is given more height
    // than its children need.
    Column(
        modifier = modifier
            .padding(start = AppTheme.spacings.medium)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Keeps the text block at least 70 dp tall, so short titles still centre vertically at the
        // start.
        Box(
            modifier = Modifier.heightIn(min = 70.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Column {
                val title = viewData.titleViewData
                Text(
                    text = title.text,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = title.maxLines,
                    style = scaleTextStyle(AppTheme.typography.body, 1.6f)
                )
                viewData.availabilityLabelViewData?.let {
                    LabelText(text = it)
                }
                // The bonus label is optional and is resolved against the current resources, so it
                // follows locale and configuration.
                val bonusLabel = viewData.bonusLabelViewData?.text
                if (bonusLabel != null) {
                    Text(
                        text = bonusLabel.asString(LocalContext.current.resources),
                        color = AppTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = scaleTextStyle(AppTheme.typography.body, 1.0f)
                    )
                }
                viewData.unitSizeViewData?.let {
                    Text(
                        text = it.asString(LocalContext.current.resources),
                        color = AppTheme.colors.textTertiary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = scaleTextStyle(AppTheme.typography.body, 1.0f)
                    )
                }
                viewData.landaRoViewData?.let {
                    LandaRo(model = it, compact = true)
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacings.medium),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacings.small),
            verticalAlignment = Alignment.Bottom
        ) {
            // Weight 1f gives the price group all width the button leaves, keeping the discount
            // button pinned to the row's end.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacings.small),
                verticalAlignment = Alignment.Bottom
            ) {
                viewData.price?.let { PriceDisplay(model = it) }
                Column(modifier = Modifier.padding(start = AppTheme.spacings.small)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacings.small),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The original price sits in its own padded column beside the current
                        // price and is skipped when absent.
                        viewData.originalPrice?.let { OriginalPriceDisplay(model = it, fontScale = 1.0f) }
                    }
                }
            }
            viewData.buttonViewData?.let {
                // Turns off Material 3's minimum touch-target enforcement here, so the discount
                // button is not enlarged to the default interactive size and keeps its own compact
                // bounds.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    // The button's onClick is whatever CardContent received, which CardWithActions
                    // sets to onContentClick rather than the card's own onClick.
                    CardSlotLambda(modifier = contentModifier, item = it, onClick = onClick).invoke()
                }
            }
        }
    }
}

@Composable
fun CardWithActions(
    modifier: Modifier,
    contentModifier: Modifier,
    viewData: SmallOfferProductCardViewData,
    onClick: () -> Unit,
    onMinusClick: () -> Unit,
    onPlusClick: () -> Unit,
    onContentClick: () -> Unit
) {
    // Measured height of the card, used to size the quantity stepper
    val cardHeight = remember { mutableStateOf(0.dp) }
    // Fixed height handed to compact steppers in place of the measured card height.
    val compactHeight = mutableStateOf(56.dp)
    val density = LocalDensity.current
    val contentPadding = cardContentPadding()
    // Descendants are merged into one accessibility node announced as a button. Clicks are
    // disabled when viewData.enabled is false, and the card is at least 140 dp tall.
    Box(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = viewData.enabled,
                role = Role.Button,
                onClick = onClick
            )
            .background(color = LocalColors.current.cardBackground, shape = RectangleShape)
            .defaultMinSize(minHeight = 140.dp)
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                cardHeight.value = with(density) { coordinates.size.height.toDp() }
            }
    ) {
        // Shared by the image size and the stepper's start offset, so the two stay aligned.
        val imageSize = 104.dp
        Row(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CardImage(model = viewData.images, modifier = Modifier.size(imageSize))
            // Content takes an empty modifier, while contentModifier is passed on only to the
            // discount button.
            CardContent(
                modifier = Modifier,
                contentModifier = contentModifier,
                viewData = viewData,
                onClick = onContentClick
            )
        }
        // The stepper is drawn only when plus/minus data exists. It is laid over the row rather
        // than placed inside it.
        viewData.plusMinViewData?.let {
            val isCompact = it is CompactPlusMinViewData
            // Offsetting by small spacing plus the image width starts the stepper just right of
            // the image, at the card's bottom. Compact data gets no elevation and the 56 dp
            // height. Other data gets 12 dp elevation and the measured card height. Dismiss does
            // nothing.
            QuantityStepper(
                modifier = Modifier
                    .padding(start = LocalSpacings.current.small + imageSize)
                    .align(Alignment.BottomStart),
                viewData = it,
                contentPadding = PaddingValues(2.dp),
                elevation = if (isCompact) 0.dp else 12.dp,
                height = if (isCompact) compactHeight else cardHeight,
                onPlusClick = onPlusClick,
                onMinusClick = onMinusClick,
                onDismiss = {}
            )
        }
    }
}
