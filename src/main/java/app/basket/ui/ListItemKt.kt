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
import app.compose.renderers.DecimalPriceText
import app.compose.wrappers.AdvertisementLabel
import app.compose.wrappers.NutriScoreLabel
import app.compose.wrappers.PrefixIcon
import app.compose.wrappers.ProductCardTextView
import app.compose.wrappers.PromotionBanner
import app.compose.wrappers.SwapIconButton
import app.compose.wrappers.showActionLink
import app.compose.wrappers.showClickableChevron
import app.compose.wrappers.showClickableText
import app.compose.wrappers.showColoredText
import app.compose.wrappers.showFooter
import app.compose.wrappers.showPropertyIcons
import app.compose.wrappers.showViewDataText
import app.design.utils.resources
import app.design.utils.scaleTextStyle
import app.image.ui.AsyncImage
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductButton
import app.pricing.showPriceLabel
import app.pricing2.DefaultPriceComponentViewData
import app.product.getCardHeight
import app.ui.render.QuantityStepper
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

@Composable
fun ItemContent(item: LargeProductCardViewData, onClick: () -> Unit,
    onFirstAction: (LargeProductCardViewData) -> Unit,
    onAction: (LargeProductCardViewData) -> Unit) {
    Column(modifier = Modifier.padding(top = LocalSpacing.current.medium)) {
        val title = item.titleViewData
        Text(
            text = title.text,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = title.maxLines,
            style = LocalTypography.current.body.copy(fontSize = 18.sp).scaleTextStyle(1.6f)
        )
        item.bonusLabelViewData?.let {
            // resolve needs resources from the composition, so it is read inside the composable
            // rather than passed in.
            val resources = resources()
            Text(
                text = it.text.resolve(resources),
                color = it.colorStyle.color(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.body.scaleTextStyle(1.2f)
            )
        }
        item.unitSizeViewData?.let {
            Text(
                text = it.resolve(resources()),
                color = LocalColors.current.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.body.scaleTextStyle(1.2f)
            )
        }
        if (item.isShowActivatePremiumLabel) {
            val premiumLabelModifier = Modifier.clickable(onClick = onClick)
            showActionLink(premiumLabelModifier)
            showFooter(premiumLabelModifier)
        }

        Row(horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)) {
            if (item.isUnavailableIndicatorVisible) {
                PrefixIcon()
                Text(
                    text = "-",
                    color = LocalColors.current.textTertiary,
                    style = LocalTypography.current.caption.scaleTextStyle(1.0f)
                )
            }
            item.availabilityLabelViewData?.let {
                showViewDataText(it)
            }
        }

        item.pickAndMixViewData?.let {
            showViewDataText(it.textLabel, Modifier.clickable { onAction(item) })
        }

        // The same flag also shows the advertisement label in ItemRow, so when it is set the card
        // shows two of them.
        if (item.isShowAdvertisementLabel)  {
            AdvertisementLabel(Modifier.clickable { onFirstAction(item) })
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
        is ProductButton.PlusMin -> {
            QuantityStepper(
                modifier.height(68.dp),
                quantity = item.plusMinComponentViewData.quantity,
                isMinusAtMin = !item.plusMinComponentViewData.isMinusEnabled,
                isPlusAtMax = !item.plusMinComponentViewData.isPlusEnabled,
                onClickMinus = onSecond,
                onClickPlus = onFirst,
                enabled = item.plusMinComponentViewData.isEnabled,
            )
        }
        is ProductButton.PlusMinQuantityControlABTest -> {
        }
        is ProductButton.PlusMinWithAction -> {
        }
        is ProductButton.Plus -> {
            // This only reads the value; nothing is drawn for a plus button.
            item.colorStyle
        }
        is ProductButton.SwapButton -> {
            SwapIconButton(
                modifier.padding(end = LocalSpacing.current.extraSmall, bottom = LocalSpacing.current.extraSmall),
                onActionClick
            )
        }
        is ProductButton.ActionLabel -> {
            showClickableText(
                modifier.padding(end = LocalSpacing.current.extraSmall, bottom = LocalSpacing.current.extraSmall),
                item.text,
                item.colorStyle,
                onLinkClick
            )
        }
        is ProductButton.ChevronIconButton -> {
            showClickableChevron(modifier.padding(end = LocalSpacing.current.large), item.chevronIconViewData, onActionClick)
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
                    showPropertyIcons(item.propertyIcons, propertyIconSize = 20.dp)
                    item.nutriScoreLabelViewData?.let {
                        NutriScoreLabel(it, Modifier.height(24.dp))
                    }
                }
                item.landaRoViewData?.let {
                    PromotionBanner(viewData = it)
                }
                if (item.isShowAdvertisementLabel) {
                    AdvertisementLabel(Modifier.clickable { onClick(item) })
                }
            }

            val price = item.priceComponentViewData
            if (price is DefaultPriceComponentViewData) {
                Column(
                    modifier = Modifier.background(LocalColors.current.surface),
                    horizontalAlignment = Alignment.End
                ) {
                    if (price.showAdvisedPriceLabel) {
                        showColoredText()
                    }
                    // The label is optional; the price text below is always shown for a default
                    // price.
                    price.originalPriceViewData?.let {
                        showPriceLabel(it)
                    }
                    val currentPrice = price.currentPriceViewData
                    DecimalPriceText(currentPrice.displayPrice, Modifier, currentPrice.colorStyle.color())
                }
            }
        }
    }
}
