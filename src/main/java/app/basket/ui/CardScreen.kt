package app.basket.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.basket.ProductButton
import app.model.basket.SmallProductCardViewData
import app.model.basket.StickerViewData
import app.compose.wrappers.ActivatePremiumButton
import app.compose.wrappers.AdvertisementLabel
import app.compose.wrappers.ClickableChevronSection
import app.compose.wrappers.DepositLabel
import app.compose.wrappers.NutriScoreLabel
import app.compose.wrappers.ProductCardTextView
import app.compose.wrappers.PromotionIndicator
import app.compose.wrappers.PropertyIconsView
import app.compose.wrappers.SwapIconButton
import app.compose.wrappers.SwipeableCardContainer
import app.compose.wrappers.TextActionButton
import app.design.utils.resources
import app.design.utils.textStyleWithLineHeight
import app.image.ui.AsyncImage
import app.pricing.PriceLabel
import app.pricing.PriceText
import app.quantity2.QuantityStepper
import app.quantity2.QuantityTitle
import app.ui.theme3.LocalColors
import app.theme5.LocalSpacings
import app.theme5.ThemeLocals
import com.google.android.gms.internal.pal.C7_2
import promo.Banner

@Composable
fun renderCardBody(
    viewData: SmallProductCardViewData,
    onImageClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Bottom arrangement keeps the price row anchored to the lower edge when the title box is
    // shorter than the available height.
    Column(
        modifier = Modifier.padding(start = ThemeLocals.spacings.bodyStartPadding).fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
    ) {
        // The 70dp minimum keeps cards with short titles the same height as cards with extra
        // labels, so price rows line up across a list.
        Box(
            modifier = Modifier.heightIn(min = 70.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Column {
                val titleViewData = viewData.titleViewData
                Text(
                    text = titleViewData.text,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = titleViewData.maxLines,
                    style = textStyleWithLineHeight(ThemeLocals.typography.body, 1.6f),
                )

                viewData.bonusLabelViewData?.let {
                    Text(
                        text = it.text.resolve(LocalContext.current.resources),
                        color = it.colorStyle.colorFor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyleWithLineHeight(ThemeLocals.typography.body, 1.0f),
                    )
                }

                viewData.pickAndMixViewData?.let {
                    Text(
                        text = it.resolve(LocalContext.current.resources),
                        color = ThemeLocals.colors.secondaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyleWithLineHeight(ThemeLocals.typography.body, 1.0f),
                    )
                }
                // The premium label reuses the image click handler, so tapping it triggers the
                // same action as the fifth button of the card.
                if (viewData.showActivatePremiumLabel) {
                    ActivatePremiumButton(
                        onClick = onImageClick,
                    )
                }
                viewData.promotionViewData?.let {
                    Banner(
                        viewData = it,
                        showIcon = true,
                    )
                }
                // Caller content is placed after the promotion banner and before the advertisement
                // label, so the advertisement label always stays last in the column.
                content()
                if (viewData.showAdvertisementLabel) {
                    AdvertisementLabel()
                }
            }
        }

        val priceComponentViewData = viewData.priceComponentViewData
        Row(
            modifier = Modifier.padding(top = ThemeLocals.spacings.priceTopPadding),
            horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.itemSpacing),
            verticalAlignment = Alignment.Bottom,
        ) {
            PriceText(viewData = priceComponentViewData.currentPrice)
            Column(
                modifier = Modifier.padding(start = ThemeLocals.spacings.itemSpacing),
            ) {
                // The promotion indicator sits above the previous price within the same column, so
                // it only appears beside the current price when a promotion is flagged.
                if (priceComponentViewData.hasPromotion) {
                    PromotionIndicator()
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.itemSpacing),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    priceComponentViewData.previousPrice?.let {
                        PriceLabel(
                            viewData = it,
                            textScale = 1f,
                        )
                    }
                    viewData.depositText?.let {
                        DepositLabel(
                            modifier = Modifier.padding(end = ThemeLocals.spacings.depositEndPadding),
                            text = it,
                        )
                    }
                }
            }
        }
    }
}

@Suppress("LongParameterList")
@Composable
fun renderLeadingContent(
    modifier: Modifier,
    actionButton: ProductButton,
    cardHeight: State<Dp>,
    buttonHeight: State<Dp>,
    onClickCallback: () -> Unit,
    onSwapCallback: () -> Unit,
    onVariantCallback: () -> Unit,
    onRemoveCallback: () -> Unit,
) {
    when (actionButton) {
        is ProductButton.PlusMinButton -> QuantityStepper(
            modifier = modifier,
            viewData = actionButton.plusMinComponentViewData,
            contentPadding = PaddingValues(2.dp),
            cornerRadius = 12.dp,
            height = cardHeight,
            onPlusCallback = onClickCallback,
            onMinCallback = onSwapCallback,
            onRemoveCallback = {},
        )

        is ProductButton.PlusMinQuantityControl -> QuantityStepper(
            modifier = modifier,
            viewData = actionButton.plusMinComponentViewData,
            contentPadding = PaddingValues(2.dp),
            cornerRadius = 0.dp,
            height = buttonHeight,
            onPlusCallback = onClickCallback,
            onMinCallback = onSwapCallback,
            onRemoveCallback = {},
        )

        is ProductButton.PlusMinWithAction -> {
            // The stepper is given a fixed width so the variant icon always keeps room beside it;
            // both are bottom-aligned so the icon lines up with the stepper's lower edge.
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.Bottom,
            ) {
                QuantityStepper(
                    modifier = Modifier.width(200.dp),
                    viewData = actionButton.plusMinComponentViewData,
                    cornerRadius = 12.dp,
                    height = cardHeight,
                    onPlusCallback = onClickCallback,
                    onMinCallback = onSwapCallback,
                    onRemoveCallback = {},
                )
                val iconModifier = Modifier
                    .padding(end = LocalSpacings.current.buttonInset, bottom = LocalSpacings.current.buttonInset)
                    .size(28.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 24.dp),
                        onClick = onVariantCallback,
                    )
                val actionViewData = actionButton.actionViewData
                Icon(
                    painter = painterResource(actionViewData.iconRes),
                    tint = actionViewData.colorStyle.colorFor(),
                    contentDescription = actionViewData.contentDescription.resolve(resources()),
                    modifier = iconModifier,
                )
            }
        }

        is ProductButton.PlusButton -> error("error")

        is ProductButton.ActionLabel -> {
            TextActionButton(
                modifier = modifier.padding(
                    end = LocalSpacings.current.buttonInset,
                    bottom = LocalSpacings.current.buttonInset,
                ),
                text = actionButton.text,
                colorSpec = actionButton.colorStyle,
                onClick = onVariantCallback,
            )
        }

        is ProductButton.ChevronIconButton -> {
            ClickableChevronSection(
                modifier = modifier.padding(
                    end = LocalSpacings.current.buttonInset,
                    bottom = LocalSpacings.current.buttonInset,
                ),
                viewData = actionButton.chevronIconViewData,
                onClickCallback = onRemoveCallback,
            )
        }

        is ProductButton.SwapButton -> {
            SwapIconButton(
                modifier = modifier,
                onClick = onVariantCallback,
            )
        }
    }
}

@Suppress("LongParameterList")
@Composable
fun renderCard(
    modifier: Modifier = Modifier,
    viewData: SmallProductCardViewData,
    viewDataCallback: (SmallProductCardViewData) -> Unit = {},
    onFirstButtonClickCallback: () -> Unit = {},
    onSecondButtonClickCallback: () -> Unit = {},
    onThirdButtonClickCallback: () -> Unit = {},
    onFourthButtonClickCallback: () -> Unit = {},
    onFifthButtonClickCallback: () -> Unit = {},
    onSixthButtonClickCallback: () -> Unit = {},
    onSeventhButtonClickCallback: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    val cardPadding: Dp = C7_2.a()
    // Measured height of the card, shared with the quantity stepper
    val cardHeight = remember { mutableStateOf(140.dp) }
    val buttonHeight = mutableStateOf(56.dp)
    val density = LocalDensity.current

    // Swipe actions are wired to the third and fourth button callbacks; the card click itself
    // passes the full view data back instead of using a numbered callback.
    SwipeableCardContainer(
        stickerViewData = viewData.stickerViewData,
        isSwipeEnabled = viewData.isSwipeEnabled,
        swipeActions = viewData.swipeActions,
        onFirstSwipeAction = onThirdButtonClickCallback,
        onSecondSwipeAction = onFourthButtonClickCallback,
    ) {
        // Descendants are merged into one semantics node so accessibility services read the whole
        // card as a single button rather than each label separately.
        Box(
            modifier = modifier
                .semantics(mergeDescendants = true) {}
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = { viewDataCallback(viewData) },
                )
                .background(LocalColors.current.cardBackground)
                .defaultMinSize(minHeight = 140.dp)
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    cardHeight.value = with(density) { coordinates.size.height.toDp() }
                },
        ) {
            val stickerViewData = viewData.stickerViewData
            // The badge is only drawn when the sticker has an icon, which is what lets the
            // non-null assertion inside the badge hold; a sticker without an icon still reaches
            // the swipe container above.
            if (stickerViewData?.iconRes != null) {
                renderBadge(viewData = stickerViewData)
            }
            // The same image size feeds the stepper's start padding below, so changing it here
            // keeps the stepper clear of the image.
            val imageSize = 104.dp
            Row(
                modifier = Modifier.padding(cardPadding).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    images = viewData.images,
                    modifier = Modifier.size(imageSize),
                )
                renderCardBody(
                    viewData = viewData,
                    onImageClick = onFifthButtonClickCallback,
                    content = content,
                )
            }
            // Shop logo and initial quantity are both pinned to the top start corner with the same
            // padding, so when both are present they draw over each other.
            viewData.shopLogoViewData?.let {
                ProductCardTextView(
                    viewData = it,
                    modifier = Modifier.padding(start = cardPadding, top = cardPadding).align(Alignment.TopStart),
                )
            }
            viewData.initialQuantityViewData?.let {
                QuantityTitle(
                    modifier = Modifier.padding(start = cardPadding, top = cardPadding).align(Alignment.TopStart),
                    plusMinComponentViewData = it,
                )
            }
            // Property icons and the nutrition label stack in the bottom start corner, overlapping
            // the padded row rather than taking space in it.
            Column(
                modifier = Modifier.padding(start = cardPadding, bottom = cardPadding).align(Alignment.BottomStart),
                verticalArrangement = Arrangement.spacedBy(LocalSpacings.current.itemSpacing),
            ) {
                PropertyIconsView(
                    viewData = viewData.propertyIcons,
                )
                viewData.nutriScoreLabelViewData?.let {
                    NutriScoreLabel(
                        viewData = it,
                        modifier = Modifier.height(24.dp),
                    )
                }
            }
            viewData.actionButton?.let { actionButton ->
                // Steppers sit next to the image, every other button goes to the bottom end
                val buttonModifier = if (
                    actionButton !is ProductButton.PlusMinButton &&
                    actionButton !is ProductButton.PlusMinQuantityControl
                ) {
                    Modifier.align(Alignment.BottomEnd)
                } else {
                    Modifier
                        .padding(start = LocalSpacings.current.buttonStartPadding + imageSize)
                        .align(Alignment.BottomCenter)
                }
                // The generic callback names are remapped here: the second button drives plus, the
                // first drives minus, the sixth drives the variant action and the seventh drives
                // the chevron, so changing the order of the parameters above changes which action
                // a caller receives.
                renderLeadingContent(
                    modifier = buttonModifier,
                    actionButton = actionButton,
                    cardHeight = cardHeight,
                    buttonHeight = buttonHeight,
                    onClickCallback = onSecondButtonClickCallback,
                    onSwapCallback = onFirstButtonClickCallback,
                    onVariantCallback = onSixthButtonClickCallback,
                    onRemoveCallback = onSeventhButtonClickCallback,
                )
            }
        }
    }
}

@Composable
fun renderBadge(
    viewData: StickerViewData,
) {
    val contentDescription = viewData.text.resolve(LocalContext.current.resources)
    Row(
        modifier = Modifier.padding(
            top = LocalSpacings.current.itemSpacing,
        ),
    ) {
        Image(
            painter = painterResource(viewData.iconRes!!),
            contentDescription = contentDescription,
        )
    }
}
