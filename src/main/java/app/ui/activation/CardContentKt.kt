/*
 * Renders a large offer card from one LargeOfferAlvoVanCardViewData. CardWithActions builds a
 * fixed-height clickable box whose column stacks the image (CardIcon), the text labels
 * (CardTextLabels), a flexible gap and the bottom price and button row (CardLayout), with an
 * optional chevron drawn over it. Every optional part of the view data is drawn only when it is
 * non-null. A tap on the card goes to onClick and a tap on the button goes to onButtonClick, so
 * the two callbacks stay separate.
 */
package app.ui.activation

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ripple
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bonus.LargeOfferAlvoVanCardViewData
import app.compose.wrappers.PromotionBanner
import app.ui.discount.DiscountButton
import app.compose.wrappers.showChevronIcon
import app.design.utils.scaleTextStyle
import app.image.ui.AsyncImage
import app.pricing.showPriceLabel
import app.pricing.PriceText
import sizing.cardContainer
import sizing.scaleByFont
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography as LocalTextStyles

/** Bottom row of the card: prices on the start side, the action button on the end side. */
@Composable
fun CardLayout(
    modifier: Modifier = Modifier,
    buttonModifier: Modifier,
    viewData: LargeOfferAlvoVanCardViewData,
    onButtonClick: () -> Unit,
    extraAction: (() -> Unit)? = null,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // SpaceBetween puts the price group at the start and the button at the end, and
        // Alignment.Bottom lines up their bottom edges.
        Row(
            modifier = Modifier
                .padding(top = LocalDimens.current.spacingLarge)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingSmall),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Both prices are optional. If both are null the inner Row is empty, but
                // SpaceBetween still pushes the button to the end.
                viewData.examplePrice?.let { PriceText(it) }
                viewData.examplePriceOriginal?.let { showPriceLabel(it) }
            }
            // Without button data the row holds only the prices. The caller's buttonModifier comes
            // first, then the start gap and the 68dp minimum width are added.
            viewData.buttonViewData?.let { button ->
                // The button keeps its own size instead of the enforced minimum touch target.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    DiscountButton(
                        button,
                        buttonModifier
                            .padding(start = LocalDimens.current.spacingSmall)
                            .widthIn(min = 68.dp),
                        onButtonClick,
                    )
                }
            }
        }
    }
}

/**
 * Emits up to four Text siblings in a fixed order: bonus label, title, description, availability.
 * Each is skipped when its data is null and each has a spacingSmall top padding. It has no
 * container of its own, so the caller's layout stacks them; in CardWithActions that is a Column.
 */
@Composable
fun CardTextLabels(card: LargeOfferAlvoVanCardViewData) {
    card.bonusLabelViewData?.let { bonusLabel ->
        val resources = LocalContext.current.resources
        // The bonus text is turned into a string against the current resources, so it updates when
        // the Context changes.
        val text = bonusLabel.text.resolve(resources)
        val color = bonusLabel.colorStyle.color()
        val style = scaleTextStyle(LocalTextStyles.current.body, 1.2f)
        Text(
            text = text,
            modifier = Modifier.padding(top = LocalDimens.current.spacingSmall),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style,
        )
    }
    // The title uses its text as is with no resource lookup. It also uses a larger base size
    // (18.sp) and factor (1.6f) than the other labels, which use body style at 1.2f.
    card.titleViewData?.let { title ->
        val style = scaleTextStyle(LocalTextStyles.current.body.copy(fontSize = 18.sp), 1.6f)
        // A disabled title switches to secondaryText, and otherwise it is fixed black rather than
        // a theme colour.
        val color = if (title.isDisabled) LocalAppColors.current.secondaryText else Color.Black
        Text(
            text = title.text,
            modifier = Modifier.padding(top = LocalDimens.current.spacingSmall),
            color = color,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = title.maxLines,
            style = style,
        )
    }
    // The description takes its line limit from the view data, while the bonus and availability
    // labels are capped at one line.
    card.exampleDescription?.let { description ->
        val resources = LocalContext.current.resources
        val text = description.text.resolve(resources)
        val style = scaleTextStyle(LocalTextStyles.current.body, 1.2f)
        val color = LocalAppColors.current.secondaryText
        Text(
            text = text,
            modifier = Modifier.padding(top = LocalDimens.current.spacingSmall),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = description.maxLines,
            style = style,
        )
    }
    val availabilityLabel = card.availabilityLabel
    if (availabilityLabel != null) {
        // Unlike the other labels, availabilityLabel is itself the resolvable text, so resolve is
        // called on it directly.
        val text = availabilityLabel.resolve(LocalContext.current.resources)
        val color = LocalAppColors.current.availabilityText
        val style = scaleTextStyle(LocalTextStyles.current.body, 1.2f)
        Text(
            text = text,
            modifier = Modifier.padding(top = LocalDimens.current.spacingSmall),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style,
        )
    }
}

/** Card image with the optional bonus shield in its bottom start corner. */
@Composable
fun CardIcon(card: LargeOfferAlvoVanCardViewData) {
    // The same 136dp sets both the box height and the image size, so the box is exactly as tall as
    // the image.
    val imageSize = 136.dp
    Box(
        modifier = Modifier
            .height(imageSize)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(card.images, Modifier.size(imageSize))
        val landaRo = card.landaRoViewData
        if (landaRo != null) {
            // The box fills the width while the image is centred. So BottomStart places the banner
            // at the start edge of the card, not of the image, whenever the card is wider than
            // 136dp.
            PromotionBanner(landaRo, Modifier.align(Alignment.BottomStart))
        }
    }
}

/**
 * Assembles the whole card. The caller's modifier is the outermost, so size or offset set by the
 * caller wraps everything below.
 */
@Composable
fun CardWithActions(
    modifier: Modifier,
    buttonModifier: Modifier,
    viewData: LargeOfferAlvoVanCardViewData,
    onClick: () -> Unit,
    onButtonClick: () -> Unit,
    extraAction: (() -> Unit)? = null,
) {
    // The height grows with the user's font scale through scaleByFont from a base of 344, so
    // larger text keeps room in the card.
    val cardHeight = scaleByFont(LocalDensity.current.fontScale, 344)
    // mergeDescendants makes accessibility services read the card as one button node. The
    // remembered interaction source survives recomposition. When viewData.clickable is false the
    // click and ripple are turned off. Because background is applied inside clickable, the ripple
    // draws over the card colour.
    Box(
        modifier = modifier
            .height(cardHeight)
            .semantics(mergeDescendants = true) {}
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = viewData.clickable,
                role = Role.Button,
                onClick = onClick,
            )
            .background(LocalAppColors.current.cardBackground, RectangleShape)
            .cardContainer(),
    ) {
        Column(modifier = Modifier.padding(LocalDimens.current.spacingLarge)) {
            CardIcon(viewData)
            Spacer(Modifier.height(LocalDimens.current.spacingMedium))
            CardTextLabels(viewData)
            // This fixed spacer keeps at least spacingSmall between the labels and the bottom row
            // even when the weighted spacer below gets no height.
            Spacer(Modifier.height(LocalDimens.current.spacingSmall))
            // The weighted spacer takes all leftover height, pinning CardLayout to the bottom of
            // the fixed-height card.
            Spacer(Modifier.weight(1f))
            CardLayout(
                buttonModifier = buttonModifier,
                viewData = viewData,
                onButtonClick = onButtonClick,
            )
        }
        // The chevron is a sibling of the Column, so it is drawn on top at the bottom end. The two
        // paddings add up: the bottom inset is 2 × spacingMedium and the end inset is
        // spacingMedium + spacingExtraSmall.
        viewData.chevronViewData?.let {
            showChevronIcon(
                it,
                Modifier
                    .padding(LocalDimens.current.spacingMedium)
                    .padding(
                        end = LocalDimens.current.spacingExtraSmall,
                        bottom = LocalDimens.current.spacingMedium,
                    )
                    .align(Alignment.BottomEnd),
            )
        }
    }
}
