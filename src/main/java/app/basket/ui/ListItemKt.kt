package app.basket.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.landaro.compose.LandaRoLabel
import app.compose.wrappers.ActionIconButton
import app.compose.wrappers.ActionLinkSection
import app.compose.wrappers.ActivatePremiumLabel
import app.compose.wrappers.ClickableChevronSection
import app.compose.wrappers.ExtraLabel
import app.compose.wrappers.ItemActionButton
import app.compose.wrappers.NutriScoreLabel
import app.compose.wrappers.PickAndMixButton
import app.compose.wrappers.PrefixIcon
import app.compose.wrappers.PriceHighlight
import app.compose.wrappers.PriceOverlay
import app.compose.wrappers.ProductCardTextView
import app.compose.wrappers.PropertyIconsView
import app.compose.wrappers.SecondaryActionButton
import app.design.utils.resources
import app.design.utils.limitFontScale
import app.image.ui.AsyncImage
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductButton
import app.pricing.PriceLabel
import app.pricing.PriceText
import app.pricing2.AlternativePriceComponentViewData
import app.pricing2.DefaultPriceComponentViewData
import app.product.getCardHeight
import app.quantity2.quantityStepper
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

@Composable
fun ItemContent(item: LargeProductCardViewData, onClick: () -> Unit,
    onFirstAction: (LargeProductCardViewData) -> Unit,
    onAction: (LargeProductCardViewData) -> Unit) {
    Column(modifier = Modifier.padding(top = LocalSpacing.current.medium)) {
        val title = item.title
        Text(
            text = title.text,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = title.maxLines,
            style = LocalTypography.current.body.copy(fontSize = 18.sp).limitFontScale(1.6f)
        )
        item.subtitle?.let {
            // resolve needs resources from the composition, so it is read inside the composable
            // rather than passed in.
            val resources = resources()
            Text(
                text = it.text.resolve(resources),
                color = it.textColor.toColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.body.limitFontScale(1.2f)
            )
        }
        item.description?.let {
            Text(
                text = it.resolve(resources()),
                color = LocalColors.current.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.body.limitFontScale(1.2f)
            )
        }
        if (item.isShowActivatePremiumLabel) {
            ActivatePremiumLabel(onClick = onClick)
        }

        Row(horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)) {
            if (item.showPrefixIcon) {
                PrefixIcon()
                Text(
                    text = "-",
                    color = LocalColors.current.textTertiary,
                    style = LocalTypography.current.caption.limitFontScale(1.0f)
                )
            }
            item.extraLabel?.let {
                ExtraLabel(it)
            }
        }

        item.pickAndMixViewData?.let {
            PickAndMixButton(Modifier.clickable { onAction(item) }, it)
        }

        // The same flag also shows ItemActionButton in ItemRow, so when it is set the card shows
        // two action buttons.
        if (item.isShowActivatePremiumLabelFlag)  {
            SecondaryActionButton(Modifier.clickable { onFirstAction(item) })
        }
    }
}

@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    viewData: LargeProductCardViewData,
    padding: Dp = 180.dp,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onFirstAction: () -> Unit,
    activatePremiumListener: () -> Unit,
    onAction: (LargeProductCardViewData) -> Unit = {},
    setProductQuantityListener: (LargeProductCardViewData) -> Unit,
    onSecondAction: () -> Unit = {},
    onThirdAction: () -> Unit)
{
    val horizontalPadding = LocalSpacing.current.large
    // mergeDescendants makes the whole card read as one button for accessibility, with the card
    // click as its single action.
    Box(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button,
                onClick = onClick
            )
            .background(LocalColors.current.surface)
            .width(240.dp)
            .height(getCardHeight())
    ) {
        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = LocalSpacing.current.large)
        ) {
            // The image row gets onAction while ItemContent's onAction receives
            // setProductQuantityListener, so the same callback name routes to different handlers
            // in the two children.
            ItemRow(item = viewData, padding = padding, onClick = onAction)
            ItemContent(
                item = viewData,
                onClick = activatePremiumListener,
                onFirstAction = onAction,
                onAction = setProductQuantityListener
            )
        }
        // Only the alternative price is drawn as an overlay on the card; the default price is
        // drawn inside ItemRow, so each card shows exactly one of the two price layouts.
        if (viewData.priceComponentViewData is AlternativePriceComponentViewData) {
            PriceOverlay(Modifier.align(Alignment.BottomStart), viewData.priceComponentViewData)
        }
        // Drawn after the content column so it sits on top at the bottom-end corner; with no
        // action data the corner stays empty.
        viewData.actionComponentViewData?.let {
            ItemAccessory(
                modifier = Modifier.align(Alignment.BottomEnd),
                item = it,
                onFirst = onFirstAction,
                onSecond = onLongClick,
                onActionClick = onSecondAction,
                onLinkClick = onThirdAction
            )
        }
    }
}

@Composable
fun ItemAccessory(
    modifier: Modifier,
    item: ProductButton,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onActionClick: () -> Unit,
    onLinkClick: () -> Unit
)
{
    // Branches with empty bodies draw nothing, so those button types leave the corner blank.
    when (item) {
        is ProductButton.PlusMinButton -> {
            quantityStepper(
                modifier.height(68.dp),
                item.plusMinComponentViewData,
                PaddingValues(LocalSpacing.current.medium),
                elevation = 0.dp,
                onIncrease = onFirst,
                onDecrease = onSecond,
                onQuantityClick = {}
            )
        }
        is ProductButton.PlusMinQuantityControl -> {
        }
        is ProductButton.PlusMinWithAction -> {
        }
        is ProductButton.PlusButton -> {
            // This only reads the value; nothing is drawn for a plus button.
            item.plusMinComponentViewData
        }
        is ProductButton.SwapButton -> {
            ActionIconButton(
                modifier.padding(end = LocalSpacing.current.extraSmall, bottom = LocalSpacing.current.extraSmall),
                item.actionText,
                item.actionIcon,
                onActionClick
            )
        }
        is ProductButton.ActionLink -> {
            ActionLinkSection(
                modifier.padding(end = LocalSpacing.current.extraSmall, bottom = LocalSpacing.current.extraSmall),
                item.link,
                onLinkClick
            )
        }
        is ProductButton.ChevronButton -> {
            ClickableChevronSection(modifier.padding(end = LocalSpacing.current.large), onActionClick)
        }
    }
}

@Composable
fun ItemRow(
    item: LargeProductCardViewData,
    padding: Dp,
    onClick: (LargeProductCardViewData) -> Unit,
) {
    // The box height equals the padding value, and the image is a square of that size centred in
    // it, so the shop logo and the bottom row are overlaid on the image.
    Box(modifier = Modifier.height(padding).fillMaxWidth()) {
        AsyncImage(model = item.images, modifier = Modifier.align(Alignment.Center).size(padding))

        item.shopLogoViewData?.let {
            ProductCardTextView(
                it,
                Modifier.padding(top = LocalSpacing.current.extraSmall).align(Alignment.TopStart)
            )
        }

        Row(
            modifier = Modifier.align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                    verticalAlignment = Alignment.Bottom
                ) {
                    PropertyIconsView(item.propertyIcons, iconSize = 20.dp)
                    item.nutriScoreLabel?.let {
                        NutriScoreLabel(it, Modifier.height(24.dp))
                    }
                }
                item.bonusLabel?.let {
                    LandaRoLabel(viewData = it, showIcon = false)
                }
                if (item.isShowActivatePremiumLabelFlag) {
                    ItemActionButton(Modifier.clickable { onClick(item) })
                }
            }

            val price = item.priceComponentViewData
            if (price is DefaultPriceComponentViewData) {
                Column(
                    modifier = Modifier.background(LocalColors.current.surface),
                    horizontalAlignment = Alignment.End
                ) {
                    if (price.isHighlighted) {
                        PriceHighlight()
                    }
                    // The label is optional; the price text below is always shown for a default
                    // price.
                    price.priceLabel?.let {
                        PriceLabel(it, compact = true)
                    }
                    PriceText(price.price)
                }
            }
        }
    }
}
