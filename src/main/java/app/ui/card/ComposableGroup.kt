/*
 * Composes a large offer product card: a box of font-scaled height holding a column of image,
 * texts and a footer pinned to the bottom, with an optional quantity stepper laid over the
 * bottom-end corner. Spacing, colors and typography come from the LocalDimens, LocalColors and
 * LocalTypography composition locals, and each optional field of the view data is drawn only when
 * it is non-null. LargeOfferProductCard calls CardImage, CardTexts and CardFooter in that vertical
 * order and routes its click callbacks to the card, the stepper and the footer button.
 */
package app.ui.card

import androidx.compose.foundation.background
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
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bonus.LargeOfferProductCardViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography
import badges.ProductBadge
import images.ProductImage
import app.pricing.PriceLabel
import app.pricing.PriceText
import sections.TextSection
import sizing.cardFrame
import sizing.scaledHeight
import app.quantity2.QuantityStepper
import textscaling.lineHeightStyle

object ComposableGroup {
    /**
     * Puts the price and price label at the start and the optional button at the end, all aligned
     * to the bottom; with none of them present the row is still padded at the top by
     * contentPadding.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CardFooter(
        modifier: Modifier = Modifier,
        buttonModifier: Modifier,
        viewData: LargeOfferProductCardViewData,
        onButtonClick: () -> Unit,
    ) {
        Row(
            modifier = modifier.padding(top = LocalDimens.current.contentPadding).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.itemSpacing),
                verticalAlignment = Alignment.Bottom,
            ) {
                viewData.price?.let { PriceText(it) }
                viewData.priceLabel?.let { PriceLabel(it) }
            }
            // Turning off minimum interactive size enforcement stops Material3 from enlarging the
            // button to its minimum touch target, so the button keeps its own measured size.
            viewData.button?.let { button ->
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    ContentLambda(buttonModifier, button, onButtonClick).invoke()
                }
            }
        }
    }

    /**
     * Clicks on the card body reach onClick only while viewData.isClickable is true; plus and
     * minus go to the stepper and onButtonClick goes to the footer button.
     */
    @Composable
    fun LargeOfferProductCard(
        modifier: Modifier,
        buttonModifier: Modifier,
        viewData: LargeOfferProductCardViewData,
        onClick: () -> Unit,
        onPlusClick: () -> Unit,
        onMinusClick: () -> Unit,
        onButtonClick: () -> Unit,
    ) {
        // Height comes from the current font scale and a base of 344, so the card height follows
        // the user's text size setting.
        val height = scaledHeight(LocalDensity.current.fontScale, 344)
        // SemanticsLambda with kind 0 marks the merged card node as a heading; remember keeps one
        // instance across recompositions, and the cast turns its Function1<Any, Any> type into a
        // semantics block.
        @Suppress("UNCHECKED_CAST")
        val semanticsProperties = remember { SemanticsLambda(0) } as SemanticsPropertyReceiver.() -> Unit
        val interactionSource = remember { MutableInteractionSource() }
        // Merging descendants makes the card's texts read as one node, and the clickable modifier
        // gives that node the Button role.
        Box(
            modifier = modifier
                .height(height)
                .semantics(mergeDescendants = true, properties = semanticsProperties)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    enabled = viewData.isClickable,
                    role = Role.Button,
                    onClick = onClick,
                )
                .background(LocalColors.current.cardBackground, RectangleShape)
                .cardFrame(),
        ) {
            val dimens = LocalDimens.current
            Column(modifier = Modifier.padding(dimens.contentPadding)) {
                CardImage(viewData)
                Spacer(Modifier.height(dimens.imageSpacing))
                CardTexts(viewData)
                Spacer(Modifier.height(dimens.itemSpacing))
                // Pushes the footer to the bottom of the card
                Spacer(Modifier.weight(1f))
                CardFooter(buttonModifier = buttonModifier, viewData = viewData, onButtonClick = onButtonClick)
            }
            // Drawn after the Column inside the Box, the stepper sits over the card content at the
            // bottom-end corner, inset by cornerPadding.
            viewData.quantityStepper?.let { stepper ->
                QuantityStepper(
                    modifier = Modifier
                        .padding(end = dimens.cornerPadding, bottom = dimens.cornerPadding)
                        .align(Alignment.BottomEnd)
                        .height(IntrinsicSize.Min),
                    viewData = stepper,
                    spacing = 0.dp,
                    onMinusClick = onMinusClick,
                    onPlusClick = onPlusClick,
                    onAmountClick = remember { StepperAction() },
                )
            }
        }
    }

    /**
     * Stacks the texts top to bottom, each with itemSpacing above it: the optional bonus label,
     * the title that is always shown, the optional text section and the optional footnote.
     */
    @Composable
    fun CardTexts(
        viewData: LargeOfferProductCardViewData,
    ) {
        // The bonus label and the footnote are resolved against the context's resources and cut to
        // one ellipsized line.
        val bonusLabel = viewData.bonusLabel
        if (bonusLabel != null) {
            val resources = LocalContext.current.resources
            Text(
                text = bonusLabel.text.resolve(resources),
                modifier = Modifier.padding(top = LocalDimens.current.itemSpacing),
                color = LocalColors.current.bonusText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = lineHeightStyle(LocalTypography.current.body, 1.2f),
            )
        }

        val title = viewData.title
        // The title uses the body style at 18sp with the factor 1.6f, while the single-line texts
        // use 1.2f.
        val titleStyle = lineHeightStyle(LocalTypography.current.body.copy(fontSize = 18.sp), 1.6f)
        // Color.Unspecified lets Text fall back to the style or content color when the title is
        // not highlighted.
        val titleColor = if (title.isHighlighted) LocalColors.current.highlightText else Color.Unspecified
        Text(
            text = title.text,
            modifier = Modifier.padding(top = LocalDimens.current.itemSpacing),
            color = titleColor,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = title.maxLines,
            style = titleStyle,
        )

        viewData.textSection?.let {
            TextSection(
                data = it,
                modifier = Modifier.padding(top = LocalDimens.current.itemSpacing),
            )
        }

        val footnote = viewData.footnote
        if (footnote != null) {
            Text(
                text = footnote.resolve(LocalContext.current.resources),
                modifier = Modifier.padding(top = LocalDimens.current.itemSpacing),
                color = LocalColors.current.secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = lineHeightStyle(LocalTypography.current.body, 1.2f),
            )
        }
    }

    @Composable
    fun CardImage(
        viewData: LargeOfferProductCardViewData,
    ) {
        // The box spans the full width while the image is a centered 136dp square, so on a card
        // wider than 136dp the BottomStart badge sits at the card's left edge rather than at the
        // image's corner.
        Box(
            modifier = Modifier.height(136.dp).fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            ProductImage(viewData.image, Modifier.size(136.dp))
            viewData.badge?.let {
                ProductBadge(Modifier.align(Alignment.BottomStart), it)
            }
        }
    }
}
